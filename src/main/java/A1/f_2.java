package A1;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.elrodor.bolero.ui.screen.main.MainViewModel;

/**
 * Completion listener of a Play services task. The kind picks what the completed task is handed
 * to; kind 5: the messaging token task, sent with the account id (second) through the main view
 * model (first).
 */
public final class f_2 implements OnCompleteListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public f_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void onComplete(Task task) {
        if (kind == 5) {
            ((MainViewModel) first).sendPushToken(task, (String) second);
            return;
        }
        throw new IllegalStateException("No completion handler of kind " + kind);
    }
}
