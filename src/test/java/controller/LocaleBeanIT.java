/*
 * Integration tests that drive a server on localhost:8080 over HTTP, checking that the home page
 * is served under translated, language-prefixed paths and that posting a language choice stores a
 * cookie and redirects.
 */
package controller;

import static org.junit.Assert.*;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;

import org.junit.Test;

public class LocaleBeanIT
{
   /**
    * JUnit builds a new instance per test, so each test starts with an empty cookie store that
    * then replays server cookies on later requests.
    */
   HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

   HttpResponse<String> send(String path, String form) throws Exception
   {
      HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:8080" + path));
      // A null form sends a GET; otherwise a form-encoded POST.
      if (form != null) request.header("Content-Type", "application/x-www-form-urlencoded").POST(BodyPublishers.ofString(form));
      return client.send(request.build(), BodyHandlers.ofString());
   }

   void assertShows(String path, String language) throws Exception
   {
      HttpResponse<String> response = send(path, null);
      assertEquals(200, response.statusCode());
      assertTrue(response.body().contains("\"language\">" + language + "<"));
      // Merely viewing a page must not set the language cookie.
      assertFalse(response.headers().toString().contains("language="));
   }

   @Test
   public void servesHomeByTranslatedPath() throws Exception
   {
      assertShows("/de/startseite", "de");
      assertShows("/en/home", "en");
      // The slug must match its prefix, and unsupported prefixes are rejected.
      assertEquals(404, send("/de/home", null).statusCode());
      assertEquals(404, send("/fr/home", null).statusCode());
   }

   @Test
   public void selectLangSavesCookieAndRedirectsHome() throws Exception
   {
      // Copies the page's ViewState value so the postback is accepted.
      String viewState = send("/de/startseite", null).body().replaceAll("(?s).*ViewState:0\" value=\"([^\"]*).*", "$1");
      HttpResponse<String> response = send("/Home.xhtml", "languages=languages&languages:en=languages:en&javax.faces.ViewState=" + viewState);
      assertEquals(302, response.statusCode());
      assertTrue(response.headers().firstValue("Location").get().endsWith("/Home.xhtml?lang=en"));
      // 2592000 seconds is 30 days.
      assertTrue(response.headers().firstValue("Set-Cookie").get().matches("language=en;.*Max-Age=2592000.*"));
      assertShows("/Home.xhtml?lang=en", "en");
   }
}
