/*
 * Reads the settings fields when run, not when constructed, so a change made to the same settings
 * object in between alters which results are deleted. Every kind but 2 falls to the default and
 * does nothing. Room by default refuses database calls on the main thread.
 */
package repository;

import app.database.AppDao;

import settings.AppRepository;

/**
 * The app's wipe runnable (WipeDialogFragment runs it on a background thread); its third argument
 * selects the wipe. 2 deletes the stored results of the given settings: of the same alphabet too
 * for letter tables (type 2), of every alphabet otherwise.
 */
public final class WipeRunnable implements Runnable {
    public final AppRepository settings;
    public final WipeHelper wipeHelper;
    public final int wipeKind;

    public WipeRunnable(AppRepository settings, WipeHelper wipeHelper, int wipeKind) {
        this.settings = settings;
        this.wipeHelper = wipeHelper;
        this.wipeKind = wipeKind;
    }

    @Override
    public void run() {
        switch (wipeKind) {
            case 2: {
                AppDao dao = wipeHelper.getDatabase().resultDao();
                AppRepository s = settings;
                if (s.type == 2) {
                    dao.deleteResultsWithAlphabet(s.type, s.style, s.size, s.order, s.alphabet, s.multiColor,
                            s.shuffleOnClick, s.clickWhenFound);
                } else {
                    dao.deleteResults(s.type, s.style, s.size, s.order, s.multiColor, s.shuffleOnClick,
                            s.clickWhenFound);
                }
                break;
            }
            default:
                break;
        }
    }
}
