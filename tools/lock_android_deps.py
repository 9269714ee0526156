#!/usr/bin/env python3
"""Resolve the Android (AAR) dependency graph with Gradle-like rules
(highest requested version wins, '!' pins override) and write it into pom.xml
as a flat list between the markers, every AndroidX/Google node with a *:* exclusion.

Why: many AndroidX/Material/Glide POMs name AAR-only artifacts without
<type>aar</type>; Maven then looks for a .jar that does not exist and the
whole resolution fails. A flat list with exclusions avoids that and works as a lockfile.

usage: tools/lock_android_deps.py android-deps.txt pom.xml
"""
import tempfile
import os, re, subprocess, sys, concurrent.futures as cf
import xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
NS = {'m': 'http://maven.apache.org/POM/4.0.0'}
FAMILY = ('androidx.', 'com.google.android.material', 'com.github.bumptech.glide', 'com.google.android.flexbox', 'com.geyifeng.immersionbar')

def in_family(g): return g.startswith(FAMILY)

def vkey(v):
    parts = re.split(r'[.\-]', v)
    key = []
    for p in parts:
        if p.isdigit(): key.append((2, int(p), ''))
        else:
            m = re.match(r'(alpha|beta|rc)(\d*)', p.lower())
            key.append((0 if m else 1, {'alpha': 0, 'beta': 1, 'rc': 2}.get(m.group(1), 3) if m else 0, p))
    return key

def clean(v):
    v = v.strip()
    m = re.match(r'^[\[(]([^,\])]*)', v)
    return m.group(1).strip() if m else v

def pom_path(g, a, v): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(gavs):
    def one(gav):
        subprocess.run(['mvn', '-q', '-B', 'org.apache.maven.plugins:maven-dependency-plugin:3.6.1:get',
                        f'-Dartifact={gav[0]}:{gav[1]}:{gav[2]}:pom', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, cwd=tempfile.gettempdir())
    with cf.ThreadPoolExecutor(4) as ex: list(ex.map(one, gavs))

_cache = {}
def read_pom(g, a, v):
    k = (g, a, v)
    if k in _cache: return _cache[k]
    p = pom_path(g, a, v)
    if not os.path.exists(p): return None
    r = ET.parse(p).getroot()
    pk = r.find('m:packaging', NS)
    deps = []
    for d in r.findall('m:dependencies/m:dependency', NS):
        t = lambda n: (d.find('m:' + n, NS).text if d.find('m:' + n, NS) is not None else None)
        if (t('scope') or 'compile') not in ('compile', 'runtime') or (t('optional') or 'false') == 'true': continue
        dv = t('version')
        if dv is None: continue
        deps.append((t('groupId'), t('artifactId'), clean(dv.replace('${project.version}', v))))
    cons = []   # KMP/Gradle POMs carry a dependencyManagement that aligns a family (Gradle constraints)
    for d in r.findall('m:dependencyManagement/m:dependencies/m:dependency', NS):
        dg, da, dv = (d.find('m:' + n, NS) for n in ('groupId', 'artifactId', 'version'))
        if dv is not None and dg.text == g: cons.append((dg.text, da.text, clean(dv.text.replace('${project.version}', v))))
    _cache[k] = ((pk.text if pk is not None else 'jar'), deps, cons)
    return _cache[k]

def main(spec, pomfile):
    roots, pins, excl = [], {}, set()
    for line in open(spec):
        line = line.split('#')[0].strip()
        if not line: continue
        if line.startswith('-'): excl.add(line[1:]); continue
        pin = line.startswith('!')
        g, a, v = line.lstrip('!').split(':')
        if pin: pins[(g, a)] = v
        else: roots.append((g, a, v))
    notes = set()
    selected = {}
    tried = set()
    for _ in range(50):
        requests = {}   # (g,a) -> {version: [requesters]}
        def req(ga, v, who):
            requests.setdefault(ga, {}).setdefault(v, []).append(who)
        for g, a, v in roots: req((g, a), v, 'ROOT')
        choose = lambda ga: pins.get(ga) or selected.get(ga) or max(requests[ga], key=vkey)
        constraints = {}
        frontier, seen, missing = [(g, a) for g, a, v in roots], set(), set()
        while frontier:
            ga = frontier.pop()
            if ga in seen or f'{ga[0]}:{ga[1]}' in excl: continue
            seen.add(ga)
            if not in_family(ga[0]): continue
            v = choose(ga)
            pom = read_pom(ga[0], ga[1], v)
            if pom is None: missing.add((ga[0], ga[1], v)); continue
            for dg, da, dv in pom[1]:
                if f'{dg}:{da}' in excl: continue
                req((dg, da), dv, f'{ga[1]}:{v}')
                frontier.append((dg, da))
            for cg, ca, cv in pom[2]:
                constraints.setdefault((cg, ca), {}).setdefault(cv, []).append(f'{ga[1]}:{v} (constraint)')
        if missing:
            if missing & tried: sys.exit('not in the registry: ' + ', '.join(':'.join(x) for x in sorted(missing & tried)))
            tried |= missing
            print(f'fetching {len(missing)} POMs ...', file=sys.stderr); fetch(sorted(missing)); continue
        for ga, vs in constraints.items():   # a constraint only counts for a module already in the graph
            if ga in requests:
                for cv, who in vs.items(): requests[ga].setdefault(cv, []).extend(who)
        new = {ga: pins.get(ga, max(vs, key=vkey)) for ga, vs in requests.items() if f'{ga[0]}:{ga[1]}' not in excl}
        if new == selected: break
        selected = new
    # order: dependents before dependencies (aapt overlay priority), roots first
    order, temp = [], set()
    def visit(ga):
        if ga in temp or f'{ga[0]}:{ga[1]}' in excl: return
        temp.add(ga)
        if in_family(ga[0]):
            for dg, da, dv in read_pom(ga[0], ga[1], selected[ga])[1]:
                if (dg, da) in selected: visit((dg, da))
        order.append(ga)
    for g, a, v in roots: visit((g, a))
    order.reverse()
    for (g, a), vs in requests.items():
        chosen = selected.get((g, a))
        if chosen is None: continue
        for v, who in vs.items():
            if vkey(v) > vkey(chosen) if not chosen.startswith('$') else False:
                notes.add(f'DOWNGRADE {g}:{a} {v} -> {chosen} (asked by {", ".join(sorted(set(who)))})')
    out = ['    <!-- BEGIN generated by tools/lock_android_deps.py from android-deps.txt: do not edit -->']
    for g, a in order:
        v = selected[(g, a)]
        if in_family(g):
            pk = read_pom(g, a, v)[0]
            if pk == 'pom': continue
            typ = '<type>aar</type>' if pk == 'aar' else ''
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}'
                       '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
        else:
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>')
    out.append('    <!-- END generated -->')
    s = open(pomfile).read()
    s2 = re.sub(r'    <!-- BEGIN generated.*?<!-- END generated -->', lambda m: '\n'.join(out), s, flags=re.S)
    if s2 == s and '<!-- BEGIN generated' not in s: sys.exit('markers not found in ' + pomfile)
    open(pomfile, 'w').write(s2)
    for n in sorted(notes): print(n)
    print(f'{len(order)} artifacts written', file=sys.stderr)

if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
