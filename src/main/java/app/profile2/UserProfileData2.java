/*
 * Holds a user's profile as Gson-mapped fields and serves it through ProfileSource. Each update
 * method follows one pattern: remember the old value, write the new one locally at once, then ask
 * syncClient, cast to AccountManager2, to push that field, with an error callback that writes the
 * old value back. Without a syncClient the change stays local and neither callback is called. The
 * avatar is kept as a Base64 string and turned into a Bitmap, or back, on demand.
 */
package app.profile2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.account.AccountManager2;
import app.callbacks.error.ErrorCallback;
import app.net.sync.callback.SyncClient;
import app.profile.ProfileSource;
import app.result.ResultCallback;
import app.util.LocalizedText;

public class UserProfileData2 implements ProfileSource {
  /**
   * transient keeps Gson from reading or writing it, so a deserialized profile has a null
   * syncClient until one is assigned, and its updates then stay local.
   */
  public transient SyncClient syncClient;

  @SerializedName("email")
  public String email;


  @Override
  public void updateBirthday(Date date, ResultCallback resultCallback) {
    final Date oldBirthday = this.birthday;
    this.birthday = date;
    // If the push fails, this restores the birthday held before the call.
    final ErrorCallback errorCallback = error -> this.birthday = oldBirthday;
    // When set, syncClient must be an AccountManager2, or the cast throws ClassCastException.
    if(syncClient != null) {
      ((AccountManager2) syncClient).updateProfile("birthday", date, resultCallback, errorCallback);
    }
  }

  @SerializedName("accessToken")
  public String accessToken;

  @SerializedName("firstName")
  public String firstName;

  @SerializedName("lastName")
  public String lastName;

  @SerializedName("birthday")
  public Date birthday;

  @SerializedName("gender")
  public int gender = 0;

  @SerializedName("membershipId")
  public String membershipId;

  @SerializedName("phoneNumbers")
  public List<String> phoneNumbers;

  @SerializedName("picture")
  public String picture;

  @SerializedName("objectId")
  public String objectId;

  @SerializedName("score")
  public String score;


  /**
   * The second argument is not stored; phoneNumbers keeps the caller's list itself rather than a
   * copy.
   */
  public UserProfileData2(String email, String unused, String accessToken, String firstName,
      String lastName, Date birthday, int gender, String membershipId, String score,
      String picture, List<String> phoneNumbers, String objectId, SyncClient syncClient) {
    this.email = email;
    this.accessToken = accessToken;
    this.firstName = firstName;
    this.lastName = lastName;
    this.birthday = birthday;
    this.gender = gender;
    this.phoneNumbers = phoneNumbers;
    this.membershipId = membershipId;
    this.picture = picture;
    this.objectId = objectId;
    this.score = score;
    this.syncClient = syncClient;
  }

  /**
   * A placeholder profile: empty strings, score "0", gender 0, null birthday and picture, and an
   * empty mutable phone list; only accessToken and syncClient carry caller data.
   */
  public static UserProfileData2 fromAccessToken(String accessToken, SyncClient syncClient) {
    return new UserProfileData2(
        "",
        "",
        accessToken,
        "",
        "",
        null,
        0,
        "",
        "0",
        null,
        new ArrayList<>(),
        "",
        syncClient
    );
  }

  /** The profile of a signed-in account known only by its access token, until it is fetched. */
  public static UserProfileData2 fetchAccount(String accessToken, SyncClient syncClient) {
    return fromAccessToken(accessToken, syncClient);
  }

  @Override
  public void updateFirstName(String newFirstName, ResultCallback resultCallback) {
    // Updates firstName and rolls it back if the sync fails.
    final String oldFirstName = this.firstName;
    this.firstName = newFirstName;
    final ErrorCallback errorCallback = error -> this.firstName = oldFirstName;
    if(syncClient != null) {
      ((AccountManager2) syncClient).updateProfile("firstName", newFirstName, resultCallback, errorCallback);
    }
  }

  @Override
  public String getScore() {
    return score;
  }

  @Override
  public String getFirstName() {
    return firstName;
  }

  @Override
  public String getFullName() {
    // With both names set the result is firstName, a space, then lastName; with one set it is that
    // name alone; with neither it stays empty, and null counts as empty via TextUtils.isEmpty.
    String result = "";
    if(!TextUtils.isEmpty(firstName)) {
      result = LocalizedText.start("").append(firstName).toString();
      if(!TextUtils.isEmpty(lastName)) {
        result = LocalizedText.join(result, " ").append(lastName).toString();
      }
    } else if (!TextUtils.isEmpty(lastName)) {
      result = LocalizedText.start("").append(lastName).toString();
    }
    return result;
  }

  @Override
  public String getEmailAddress() {
    return email;
  }

  @Override
  public Date getBirthday() {
    return birthday;
  }

  @Override
  public int getGender() {
    return gender;
  }

  @Override
  public String getUserName() {
    return email;
  }

  @Override
  public String getLastName() {
    return lastName;
  }

  public String getMembershipId() {
    // Null, empty, and the literal text "null" all read as no membership id.
    if (TextUtils.isEmpty(membershipId) || "null".equals(membershipId)) {
      return null;
    } else {
      return membershipId;
    }
  }

  @Override
  public void updateUserName(String email, ResultCallback resultCallback) {
    // getEmailAddress returns email, so this captures the current email for rollback.
    final String oldEmail = getEmailAddress();
    this.email = email;
    final ErrorCallback errorCallback = error -> this.email = oldEmail;
    if(syncClient != null) {
      ((AccountManager2) syncClient).updateProfile("email", email, resultCallback, errorCallback);
    }
  }

  public void setMembershipId(String membershipId, ResultCallback resultCallback) {
    // Captures the normalized value, so if the field held "null" and the push fails, it is
    // restored as null rather than that text.
    final String oldMembership = getMembershipId();
    this.membershipId = membershipId;
    final ErrorCallback errorCallback = error -> this.membershipId = oldMembership;
    if(syncClient != null) {
      ((AccountManager2) syncClient).updateProfile("membershipId", membershipId, resultCallback, errorCallback);
    }
  }

  @Override
  public String getUserId() {
    return objectId;
  }

  @Override
  public List<String> getPhoneNumbers() {
    return phoneNumbers;
  }

  @Override
  public Bitmap getAvatar() {
    // Returns null for an empty picture, for bad Base64 (logged), and when the bytes hold no
    // decodable image, since decodeByteArray then returns null.
    Bitmap avatar = null;
    if (!TextUtils.isEmpty(picture)) {
      try {
        byte[] avatarBytes = Base64.decode(picture, Base64.DEFAULT);
        avatar = BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.length);
      } catch (Exception e) {
        LocalizedText.logError("Exception decoding base64 to bitmap: ", e);
      }
    }
    return avatar;
  }

  @Override
  public void uploadAvatar(Bitmap avatar, ResultCallback resultCallback) {
    final String oldAvatar = this.picture;
    String encodedAvatar = null;
    if (avatar != null) {
      try {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 80, then Base64-encoded to match what getAvatar decodes.
        avatar.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        encodedAvatar = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
      } catch (Exception e) {
        LocalizedText.logError("Exception encoding bitmap to base64: ", e);
      }
    }
    this.picture = encodedAvatar;

    // A null avatar or a failed encoding leaves an empty string, which is stored and pushed, so
    // getAvatar then returns null.
    if(this.picture == null) this.picture = "";

    final String newAvatar = this.picture;
    // Restores the previous picture string if the push fails.
    final ErrorCallback errorCallback = error -> this.picture = oldAvatar;
    if(syncClient != null) {
      ((AccountManager2) syncClient).updateProfile("picture", newAvatar, resultCallback, errorCallback);
    }

  }

  @Override
  public void updateGender(int gender, ResultCallback resultCallback) {
    final int oldGender = this.gender;
    this.gender = gender;
    final ErrorCallback errorCallback = error -> this.gender = oldGender;
    if(syncClient != null) {
      ((AccountManager2) syncClient).updateProfile("gender", gender, resultCallback, errorCallback);
    }
  }

  @Override
  public void saveStatistics(Context ctx, ResultCallback callback) {
    // Reports success at once; nothing is saved.
    if (callback != null)
      callback.onOutcome(true, 0, "");
  }

  @Override
  public void restoreStatistics(Context ctx) {
    //nothing to do
  }

  @Override
  public void updateLocale(String locale) {
    // Nothing is stored locally and both callbacks are null, so a failed locale push goes
    // unreported.
    if(syncClient != null) {
      ((AccountManager2) syncClient).updateProfile("locale", locale, null, null);
    }
  }
}
