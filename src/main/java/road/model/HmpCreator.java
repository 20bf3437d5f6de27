/*
 * Parcelable creator for Hmp that reads an Hmp back through its Parcel constructor and creates
 * typed arrays for unmarshalling.
 */
package road.model;

import android.os.Parcel;
import android.os.Parcelable;

import nl.talririx.fmcore.service.roadinfo.model.Hmp;

public final class HmpCreator
  implements Parcelable.Creator<Hmp>
{
  @Override
  public Hmp createFromParcel(Parcel paramParcel)
  {
    return new Hmp(paramParcel);
  }
  
  @Override
  public Hmp[] newArray(int paramInt)
  {
    return new Hmp[paramInt];
  }
}
