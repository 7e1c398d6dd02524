/*
 * Stand-in for the permissions helper's result: whether the permissions asked for were granted,
 * and whether the system would show a rationale for one that was refused.
 */
package u3162u3162u3165u3161u3161u3162u3165u3162u3165u3166.u3166u3165u3161u3166u3165u3166.u3166u3161u3161u3165u3166;

public class Permission {
    public final boolean granted;
    public final boolean shouldShowRationale;

    public Permission(boolean granted, boolean shouldShowRationale) {
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
