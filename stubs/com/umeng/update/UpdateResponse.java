// Stand-in for the Umeng update SDK's check result (com.umeng.update.UpdateResponse).
// The app only passes it on; the stand-in check never produces one.
package com.umeng.update;

/**
 * Has no fields in this stub, unlike the SDK's, which carries the new version and its update log.
 */
public class UpdateResponse {
}
