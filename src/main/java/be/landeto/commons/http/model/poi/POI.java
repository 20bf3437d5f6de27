/*
 * Holds a point of interest that Gson reads from JSON and that Android components pass between
 * each other as a Parcelable, writing and reading its four fields through the parcel.
 */
package be.landeto.commons.http.model.poi;

import android.os.Parcel;
import android.os.Parcelable;

import be.landeto.commons.http.model.position.Coordinate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class POI implements Parcelable, Serializable
{

	/**
	 * Coordonnées du POI.
	 */
	@SerializedName("COORD")
	public Coordinate coordinate;

	/**
	 * Type du POI.
	 */
	@SerializedName("T")
	public String    type;

	/**
	 * Titre du POI.
	 */
	@SerializedName("H")
	public String	  header;

	/**
	 * Description du POI.
	 */
	@SerializedName("IT")
	public String    innerText;

	/**
	 * Android looks up this field to rebuild POI objects from a parcel through the private
	 * constructor.
	 */
	public static Parcelable.Creator<POI> CREATOR = new Parcelable.Creator<POI>()
												  {
													  @Override
													  public POI createFromParcel(Parcel in)
													  {
														  return new POI(in);
													  }

													  @Override
													  public POI[] newArray(int size)
													  {
														  return new POI[size];
													  }
												  };

	/**
	 * Reads fields in the same order that writeToParcel writes them: coordinate as a Serializable,
	 * then type, header and innerText. Changing either order mixes up the fields.
	 */
	private POI(Parcel in)
	{
		this.coordinate = (Coordinate) in.readSerializable();
		this.type = in.readString();
		this.header = in.readString();
		this.innerText = in.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeSerializable(this.coordinate);
		dest.writeString(this.type);
		dest.writeString(this.header);
		dest.writeString(this.innerText);
	}

}
