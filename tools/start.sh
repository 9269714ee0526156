#!/bin/bash
# The start command: builds, then starts the app from its launcher activity under Robolectric, with the backend
# stand-in running on 127.0.0.1. Type commands on standard input (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile
mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt >/dev/null
exec java ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  shell.AppShell "$@"
