/*
 * Parcelable creator for RoadNL that rebuilds a RoadNL through its Parcel constructor and creates
 * empty typed arrays for unmarshalling.
 */
package road.model;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.service.roadinfo.model.RoadNL;

public final class RoadNLCreator
  implements Parcelable.Creator<RoadNL>
{
  @Override
  public RoadNL createFromParcel(Parcel paramParcel)
  {
    return new RoadNL(paramParcel);
  }
  
  @Override
  public RoadNL[] newArray(int paramInt)
  {
    return new RoadNL[paramInt];
  }
}
