/*
 * Tells DiffUtil whether two list entries are the same item and whether their shown content
 * changed, with the rule picked by kind. Job items match by id and compare by title and first task
 * text. Editor documents match by url and compare by equals. JSON objects match by their id string
 * and compare by full text. DiffUtil checks contents only for pairs that areItemsTheSame has
 * matched.
 */
package app.filelist;

import com.priratra.globallibs.entity.JobItemEntity;

import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import app.editor2.EditorDoc;
import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    // 0: job items, 1: editor documents, otherwise: JSON objects
    public final int kind;

    public ItemDiffCallback(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        int kind = this.kind;
        // Defaults to unchanged; only a difference between two non-empty task lists clears it.
        boolean same = true;
        switch (kind) {
            case 0:
                JobItemEntity jobItemEntity = (JobItemEntity) oldObject;
                JobItemEntity jobItemEntity2 = (JobItemEntity) newObject;
                Collection collection = jobItemEntity.tasks;
                // If either side has no tasks, the items count as unchanged even when the titles
                // differ; for example, empty old tasks with a new title still return true.
                if (collection != null && !collection.isEmpty()) {
                    Collection collection2 = jobItemEntity2.tasks;
                    if (collection2 != null && !collection2.isEmpty() && (!Objects.equals(jobItemEntity.tasks.get(0).toString(), jobItemEntity2.tasks.get(0).toString()) || !Objects.equals(jobItemEntity.title, jobItemEntity2.title))) {
                        same = false;
                    }
                }
                return same;
            case 1:
                EditorDoc editorDoc = (EditorDoc) oldObject;
                EditorDoc editorDoc2 = (EditorDoc) newObject;
                return Objects.equals(editorDoc, editorDoc2);
            default:
                JSONObject jSONObject = (JSONObject) oldObject;
                JSONObject jSONObject2 = (JSONObject) newObject;
                // The whole serialised text must match.
                return Objects.equals(jSONObject.toString(), jSONObject2.toString());
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                JobItemEntity jobItemEntity = (JobItemEntity) oldObject;
                JobItemEntity jobItemEntity2 = (JobItemEntity) newObject;
                return jobItemEntity.id == jobItemEntity2.id;
            case 1:
                EditorDoc editorDoc = (EditorDoc) oldObject;
                EditorDoc editorDoc2 = (EditorDoc) newObject;
                return Objects.equals(editorDoc.url, editorDoc2.url);
            default:
                JSONObject jSONObject = (JSONObject) oldObject;
                JSONObject jSONObject2 = (JSONObject) newObject;
                // Two objects that both lack an id count as the same item.
                return Objects.equals(jSONObject.optString("id"), jSONObject2.optString("id"));
        }
    }
}
