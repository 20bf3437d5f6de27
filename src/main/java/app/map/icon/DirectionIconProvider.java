/*
 * Maps each icon getter of ReportConfig to a fixed drawable resource id: mostly white direction
 * arrows for turn instructions, plus an info icon and a parking pin. It holds no state and every
 * getter returns a constant, so the shared instance can be passed wherever a ReportConfig is
 * needed. The Rh and Lh getters come in steps of 30 from 30 to 330, and each returns the drawable
 * whose name carries the same prefix and number.
 */
package app.map.icon;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.ReportConfig;

public final class DirectionIconProvider implements ReportConfig {
    /**
     * Single shared instance; the class has no other fields, so one object serves every caller.
     */
    public static final DirectionIconProvider instance = new DirectionIconProvider();

    /**
     * Getters are listed out of numeric order, so when adding one, check both the Rh and Lh
     * families for the full 30 to 330 set rather than relying on position.
     */
    @Override
    public int getRh180Icon() {
        return R.drawable.direction_white_rh_180;
    }

    @Override
    public int getRh210Icon() {
        return R.drawable.direction_white_rh_210;
    }

    @Override
    public int getRh240Icon() {
        return R.drawable.direction_white_rh_240;
    }

    @Override
    public int getRh270Icon() {
        return R.drawable.direction_white_rh_270;
    }

    @Override
    public int getRh30Icon() {
        return R.drawable.direction_white_rh_30;
    }

    @Override
    public int getRh300Icon() {
        return R.drawable.direction_white_rh_300;
    }

    @Override
    public int getRh330Icon() {
        return R.drawable.direction_white_rh_330;
    }

    @Override
    public int getRh60Icon() {
        return R.drawable.direction_white_rh_60;
    }

    @Override
    public int getRh90Icon() {
        return R.drawable.direction_white_rh_90;
    }

    /**
     * Returns the same drawable as getRhUturnAltIcon, so changing one without the other makes the
     * two variants differ.
     */
    @Override
    public int getRhUturnIcon() {
        return R.drawable.direction_white_rh_uturn;
    }

    @Override
    public int getStraightIcon() {
        return R.drawable.direction_white_straight;
    }

    /**
     * Shares the drawable of getStraightIcon; the two getters differ only in name.
     */
    @Override
    public int getStraightAheadIcon() {
        return R.drawable.direction_white_straight;
    }

    @Override
    public int getTakeFerryIcon() {
        return R.drawable.direction_white_takeferry;
    }

    @Override
    public int getTurnLeftIcon() {
        return R.drawable.direction_white_turnleft;
    }

    @Override
    public int getTurnRightIcon() {
        return R.drawable.direction_white_turnright;
    }

    /**
     * Returns the same drawable as getLhUturnIcon, just as getRhUturnAltIcon reuses the Rh U-turn
     * image.
     */
    @Override
    public int getLhUturnAltIcon() {
        return R.drawable.direction_white_lh_uturn;
    }

    @Override
    public int getRhUturnAltIcon() {
        return R.drawable.direction_white_rh_uturn;
    }

    @Override
    public int getWaypointReachedIcon() {
        return R.drawable.direction_white_waypointreached;
    }

    @Override
    public int getBearLeftIcon() {
        return R.drawable.direction_white_bearleft;
    }

    @Override
    public int getBearRightIcon() {
        return R.drawable.direction_white_bearright;
    }

    @Override
    public int getContinueIcon() {
        return R.drawable.direction_white_continue;
    }

    @Override
    public int getExitLeftIcon() {
        return R.drawable.direction_white_exitleft;
    }

    @Override
    public int getExitRightIcon() {
        return R.drawable.direction_white_exitright;
    }

    @Override
    public int getFinishIcon() {
        return R.drawable.direction_white_finish;
    }

    @Override
    public int getJoinLeftIcon() {
        return R.drawable.direction_white_joinleft;
    }

    @Override
    public int getJoinRightIcon() {
        return R.drawable.direction_white_joinright;
    }

    @Override
    public int getKeepLeftIcon() {
        return R.drawable.direction_white_keepleft;
    }

    @Override
    public int getKeepRightIcon() {
        return R.drawable.direction_white_keepright;
    }

    /**
     * getInfoIcon and getParkingIcon are the only getters here whose drawables lie outside the
     * direction_white set.
     */
    @Override
    public int getInfoIcon() {
        return R.drawable.info;
    }

    @Override
    public int getParkingIcon() {
        return R.drawable.pin_parking;
    }

    /**
     * The Lh family starts here and, like the Rh one, covers 30 through 330 in steps of 30, with
     * no 0 or 360 entry.
     */
    @Override
    public int getLh120Icon() {
        return R.drawable.direction_white_lh_120;
    }

    @Override
    public int getLh150Icon() {
        return R.drawable.direction_white_lh_150;
    }

    @Override
    public int getLh180Icon() {
        return R.drawable.direction_white_lh_180;
    }

    @Override
    public int getLh210Icon() {
        return R.drawable.direction_white_lh_210;
    }

    @Override
    public int getLh240Icon() {
        return R.drawable.direction_white_lh_240;
    }

    @Override
    public int getLh270Icon() {
        return R.drawable.direction_white_lh_270;
    }

    @Override
    public int getLh30Icon() {
        return R.drawable.direction_white_lh_30;
    }

    @Override
    public int getLh300Icon() {
        return R.drawable.direction_white_lh_300;
    }

    @Override
    public int getLh330Icon() {
        return R.drawable.direction_white_lh_330;
    }

    @Override
    public int getLh60Icon() {
        return R.drawable.direction_white_lh_60;
    }

    @Override
    public int getLh90Icon() {
        return R.drawable.direction_white_lh_90;
    }

    @Override
    public int getLhUturnIcon() {
        return R.drawable.direction_white_lh_uturn;
    }

    @Override
    public int getRh120Icon() {
        return R.drawable.direction_white_rh_120;
    }

    @Override
    public int getRh150Icon() {
        return R.drawable.direction_white_rh_150;
    }
}
