/*
 * Starts the web app in embedded Jetty and drives it with HtmlUnit, checking that hovering an
 * element shows its text in the man_tooltip element, that moving off hides it, and that submitted
 * form text becomes a tooltip; start must run first because the tests read _url.
 */
package man.library;

import static org.junit.Assert.*;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.htmlunit.WebClient;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlPage;
import org.junit.BeforeClass;
import org.junit.Test;

public class TooltipTest
{
    /**
     * One client serves every test, so hover waits on the same client's JavaScript.
     */
    private static WebClient _client = new WebClient();
    private static String _url;

    @BeforeClass
    public static void start() throws Exception
    {
        // Port 0 lets the system pick a free port, read back below from the first connector.
        Server server = new Server(0);
        server.setHandler(new WebAppContext("src/main/webapp", "/"));
        server.start();
        _url = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/app";
    }

    private static String hover(HtmlPage page, String id) throws Exception
    {
        page.getHtmlElementById(id).mouseOver();
        // Waits up to 1000 ms for hover scripts before reading the box.
        _client.waitForBackgroundJavaScript(1000);
        return page.getHtmlElementById("man_tooltip").asNormalizedText();
    }

    @Test
    public void hoverShowsTipUnlessDisabled() throws Exception
    {
        HtmlPage page = _client.getPage(_url);
        DomElement first = page.getHtmlElementById("first");
        first.mouseOver();
        // A full hover-and-leave must leave the box hidden.
        first.mouseOut();
        _client.waitForBackgroundJavaScript(1000);
        DomElement box = page.getHtmlElementById("man_tooltip");
        assertFalse(box.isDisplayed());
        assertEquals("First tip", hover(page, "first"));
        first.mouseOut();
        assertFalse(box.isDisplayed());
        assertEquals("Static tip", hover(page, "second"));
        assertEquals("div", page.getHtmlElementById("second").getTagName());
        assertFalse(page.getHtmlElementById("off").hasAttribute("onmouseover"));
    }

    @Test
    public void submittedTextBecomesTheTip() throws Exception
    {
        HtmlPage page = _client.getPage(_url);
        page.getHtmlElementById("text").type("Typed tip");
        // Clicking returns the page loaded after submitting, so hover must query that page.
        page = page.getHtmlElementById("submit").click();
        assertEquals("Typed tip", hover(page, "typed"));
    }
}
