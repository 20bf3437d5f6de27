/*
 * Rebuilds BaseRoad objects from a Parcel through the BaseRoad parcel constructor, and creates
 * empty BaseRoad arrays of the requested size for unmarshalling.
 */
package road.model;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.service.roadinfo.model.BaseRoad;

public final class BaseRoadCreator
  implements Parcelable.Creator<BaseRoad>
{
  @Override
  public BaseRoad createFromParcel(Parcel paramParcel)
  {
    return new BaseRoad(paramParcel);
  }
  
  @Override
  public BaseRoad[] newArray(int paramInt)
  {
    return new BaseRoad[paramInt];
  }
}
