/*
 * Turns a push payload into a parcelable notification carrying an id, message, recipient user id,
 * an encoded action string, a timestamp and a counter. It can be built in three ways: from the raw
 * push JSON, from the extras of an Intent, or from a Parcel written by writeToParcel. isValid()
 * decides whether the object is usable. getActions() turns the stored action string into
 * NotificationAction objects, and performActions() runs them in order.
 */
package im.getsocial.sdk.core.gcm;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocialBuildConfig;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;

import java.util.List;

/**
 * Represents a notification received from GCM.
 */
public class NotificationObject implements Parcelable {
  private String guid;
  private String message;
  private String userGuid;
  private String actions;
  private long timestamp;
  private long counter;

  /**
   * Builds the object from the raw push JSON. A ParsingException or a missing field stops parsing at
   * that point and leaves the later fields at their defaults. Callers should check isValid() before
   * use.
   */
  public NotificationObject(final String json) {
    try {
      final JsonObject notificationObject = GsonHelper.parseToJsonObject(json);
      this.guid = notificationObject.get("g_nid").getAsString();
      // The message is nested: it is read from the "alert" field of the "aps" object, not from the
      // top level.
      this.message = notificationObject.getAsJsonObject("aps").get("alert").getAsString();
      this.userGuid = notificationObject.get("uid").getAsString();
      // A missing or null "a" field gives an empty action string instead of an exception, so later
      // fields still get parsed.
      this.actions = GsonHelper.asString(notificationObject.get("a"), "");
      this.timestamp = notificationObject.get("ts").getAsLong();
      // "upn" holds a JSON document encoded as a string, so it is parsed a second time. The
      // counter is the value stored under the key equal to the SDK API version.
      final JsonObject counterObject = GsonHelper.parseToJsonObject(notificationObject.get("upn").getAsString());
      this.counter = counterObject.get(GetSocialBuildConfig.API_VERSION).getAsLong();
    } catch (ParsingException | NullPointerException e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads the same fields from Intent extras, but the message comes from "message" and the counter
   * JSON from "unc". Any failure in the try block leaves timestamp and counter at 0. For example,
   * a missing "ts" makes Long.parseLong(null) throw NumberFormatException, so the counter is never
   * read.
   */
  public NotificationObject(final Intent intent) {
    this.guid = intent.getStringExtra("g_nid");
    this.message = intent.getStringExtra("message");
    this.userGuid = intent.getStringExtra("uid");
    this.actions = intent.getStringExtra("a");
    try {
      this.timestamp = Long.parseLong(intent.getStringExtra("ts"));
      final JsonObject counterObject = GsonHelper.parseToJsonObject(intent.getStringExtra("unc"));
      this.counter = counterObject.get(GetSocialBuildConfig.API_VERSION).getAsLong();
    } catch (Exception e) {
      // do nothing
    }
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them: four strings, then two longs.
   * Changing one side without the other shifts every field.
   */
  public NotificationObject(final Parcel source) {
    this.guid = source.readString();
    this.message = source.readString();
    this.userGuid = source.readString();
    this.actions = source.readString();
    this.timestamp = source.readLong();
    this.counter = source.readLong();
  }

  /**
   * Only the id, message and recipient id are required. Actions, timestamp and counter may be
   * empty or 0 and the object still counts as valid.
   */
  public boolean isValid() {
    boolean sufficientData = true;
    sufficientData = sufficientData && guid != null;
    sufficientData = sufficientData && message != null;
    sufficientData = sufficientData && userGuid != null;
    return sufficientData;
  }

  public String getGuid() {
    return guid;
  }

  public String getMessage() {
    return message;
  }

  public String getUserGuid() {
    return userGuid;
  }

  /**
   * Re-parses the stored action string on every call, passing the recipient id to each action, so
   * each call returns fresh objects.
   */
  public List<NotificationAction> getActions() {
    return NotificationAction.parse(userGuid, this.actions);
  }

  public long getTimestamp() {
    return timestamp;
  }

  public long getCounter() {
    return counter;
  }

  public void performActions() {
    for (NotificationAction action : getActions()) {
      action.perform();
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // The write order is a contract with the Parcel constructor. NotificationReceiver also
    // persists these exact bytes, so reordering them would corrupt any notification stored before
    // the change.
    dest.writeString(guid);
    dest.writeString(message);
    dest.writeString(userGuid);
    dest.writeString(actions);
    dest.writeLong(timestamp);
    dest.writeLong(counter);
  }

  public static final Parcelable.Creator<NotificationObject> CREATOR = new Parcelable.Creator<NotificationObject>() {
    @Override
    public NotificationObject createFromParcel(final Parcel source) {
      return new NotificationObject(source);
    }

    @Override
    public NotificationObject[] newArray(final int size) {
      return new NotificationObject[size];
    }
  };
}
