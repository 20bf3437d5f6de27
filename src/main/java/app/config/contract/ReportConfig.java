/*
 * Declares one int getter per icon, which a configuration implements to supply resource IDs for
 * turn instructions, ferry, waypoint and finish, and the info and parking icons. Callers read the
 * IDs through ConfigAccess.getReportConfig.
 */
package app.config.contract;

public interface ReportConfig {
    // Drawable resources for the direction and report icons.
    int getRh180Icon();
    /**
     * The Rh getters and the Lh getters each cover every angle from 30 to 330 in steps of 30, plus
     * a U-turn and an alternative U-turn icon.
     */
    int getRh210Icon();
    int getRh240Icon();
    int getRh270Icon();
    int getRh30Icon();
    int getRh300Icon();
    int getRh330Icon();
    int getRh60Icon();
    int getRh90Icon();
    int getRhUturnIcon();
    int getStraightIcon();
    int getStraightAheadIcon();
    int getTakeFerryIcon();
    int getTurnLeftIcon();
    int getTurnRightIcon();
    int getLhUturnAltIcon();
    int getRhUturnAltIcon();
    int getWaypointReachedIcon();
    int getBearLeftIcon();
    int getBearRightIcon();
    int getContinueIcon();
    int getExitLeftIcon();
    int getExitRightIcon();
    int getFinishIcon();
    int getJoinLeftIcon();
    int getJoinRightIcon();
    int getKeepLeftIcon();
    int getKeepRightIcon();
    int getInfoIcon();
    int getParkingIcon();
    int getLh120Icon();
    int getLh150Icon();
    int getLh180Icon();
    int getLh210Icon();
    int getLh240Icon();
    int getLh270Icon();
    int getLh30Icon();
    int getLh300Icon();
    int getLh330Icon();
    int getLh60Icon();
    int getLh90Icon();
    int getLhUturnIcon();
    int getRh120Icon();
    int getRh150Icon();
}
