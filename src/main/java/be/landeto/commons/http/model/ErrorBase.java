/*
 * Carries an error reply deserialized by Gson: the JSON key ModelException fills
 * ApplicationException and the key UserError fills UserError, each read back through its getter.
 */
package be.landeto.commons.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Classe mère pour gérer les retours d'erreur.
 *
 */
public class ErrorBase implements Serializable
{

	@SerializedName("ModelException")
	public Exception ApplicationException;
	@SerializedName("UserError")
	public String UserError;

	public Exception getApplicationException()
	{
		return ApplicationException;
	}

	public String getUserError()
	{
		return UserError;
	}

}
