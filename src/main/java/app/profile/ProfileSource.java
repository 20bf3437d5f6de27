/*
 * Contract for a user profile source. Getters expose identity, contact, score, gender, birthday
 * and avatar. The update, upload and save methods report back through a ResultCallback. Statistics
 * are saved and restored with a Context, and updateLocale returns nothing.
 */
package app.profile;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Date;
import java.util.List;

import app.result.ResultCallback;

public interface ProfileSource {

    void restoreStatistics(Context context);

    void updateGender(int gender, ResultCallback callback);

    void updateBirthday(Date birthday, ResultCallback callback);

    void updateUserName(String userName, ResultCallback callback);

    void updateFirstName(String firstName, ResultCallback callback);

    void saveStatistics(Context context, ResultCallback callback);

    void updateLocale(String locale);

    void uploadAvatar(Bitmap avatar, ResultCallback callback);

    Bitmap getAvatar();

    String getUserName();

    String getLastName();

    String getUserId();

    String getScore();

    String getFullName();

    String getEmailAddress();

    String getFirstName();

    Date getBirthday();

    int getGender();

    List<String> getPhoneNumbers();
}
