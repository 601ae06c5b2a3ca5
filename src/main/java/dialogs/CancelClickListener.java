/*
 * Stateless click handler shared through one static instance; cancels the calling dialog whichever
 * button was pressed.
 */
package dialogs;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public static final CancelClickListener instance = new CancelClickListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
