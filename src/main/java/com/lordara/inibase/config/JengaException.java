/*
 * Carries an optional error code that getErrorMessage turns into text through a resource bundle
 * loaded once at class initialisation, falling back to the plain exception message when no code is
 * set.
 */
package com.lordara.inibase.config;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class JengaException extends Exception
{
  /**
   * Uses the default locale; getBundle throws MissingResourceException when no such bundle exists,
   * which fails class initialisation.
   */
  public static ResourceBundle messageBundle = ResourceBundle.getBundle("com.lordara.jenga.Message", Locale.getDefault());

  public String errorCode = null;
  /**
   * Held in its own field and not passed to the superclass, so Throwable.getCause does not return
   * it; causeException does.
   */
  public Exception cause = null;

  public JengaException()
  {
  }

  public JengaException(Exception cause)
  {
    this(cause.getMessage());
    this.cause = cause;
  }

  public JengaException(String message) {
    super(message);
  }

  public JengaException(String message, Exception cause) {
    this(message);
    this.cause = cause;
  }

  public Throwable causeException() {
    return this.cause;
  }

  public String causeExceptionInfo() {
    return null;
  }

  public String getErrorCode() {
    return this.errorCode;
  }

  public String getErrorMessage() {
    if (messageBundle == null) {
      return "Jenga Message is empty";
    }
    try
    {
      // Without an error code there is nothing to look up, so the exception message is used.
      if (getErrorCode() == null) {
        return getMessage();
      }
      String message = messageBundle.getString(getErrorCode());

      if (message == null) {
        if ((getErrorMessage() == null) || (getErrorMessage().equals(""))) {
          message = "JengaException : " + getErrorCode() + " : No text available";
        }
        else
        {
          message = getErrorMessage();
        }
      }
      return message;
    } catch (MissingResourceException e) {
      e.printStackTrace();

      return getErrorCode();
    }
  }

  public void setErrorCode(String errorCode)
  {
    this.errorCode = errorCode;
  }

  public void setErrorMessage(String errorMessage)
  {
  }
}
