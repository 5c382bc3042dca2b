package base.activity;

/*
 * What the activity helper hands out to the download code (PackageDelegate holds it).
 */
public class ActivityDelegate {
}
