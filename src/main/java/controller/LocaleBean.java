/*
 * Holds the session's chosen language: it starts from the current view's locale, and setLanguage
 * or selectLang replace it with a Locale built from the language code alone. selectLang also saves
 * the code in a "language" cookie and redirects to Home.
 */
package controller;

import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

@ManagedBean(name = "localeBean")
@SessionScoped
public class LocaleBean implements Serializable{

  /**
   * Evaluated once when the session bean is created, so a FacesContext with a view root must exist
   * at that moment.
   */
  Locale locale = FacesContext.getCurrentInstance().getViewRoot().getLocale();

  public Locale getLocale() { return locale; }

    public String getLanguage()
    {
        return locale.getLanguage();
    }

    public void setLanguage(String language) throws IOException {
        this.locale = new Locale(language);
    }

  public String selectLang(String language) {
    this.locale = new Locale(language);

    HttpServletResponse httpServletResponse = (HttpServletResponse) FacesContext.getCurrentInstance().getExternalContext().getResponse();
    Cookie cookie = new Cookie("language", getLocale().getLanguage());
    // 60*60*24*30 = 2,592,000 seconds, which is 30 days.
    cookie.setMaxAge(60 * 60 * 24 * 30);

    cookie.setComment("Selected Language is saved");
    httpServletResponse.addCookie(cookie);
    return "Home?faces-redirect=true&amp;includeViewParams=true";
  }
}
