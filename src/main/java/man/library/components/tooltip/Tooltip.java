/*
 * Wraps its body in a tag, span unless an element name is given, that calls man_tooltip_gettip
 * with a generated id on mouseover and man_tooltip_reset on mouseout, unless the tooltip is
 * disabled. After the tag closes, a script runs with this component as the "tooltip" symbol.
 * finishLoad must load that script before any render. During a rewind only the body is processed.
 */
package man.library.components.tooltip;

import java.util.HashMap;
import java.util.Map;

import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.IEngine;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IResourceLocation;
import org.apache.tapestry.IScript;
import org.apache.tapestry.engine.IScriptSource;
import org.apache.tapestry.html.Body;

public abstract class Tooltip extends AbstractComponent
{
    private IScript _script;

    public abstract String getElement();
    public abstract String getTooltipContent();
    public abstract boolean getDisabled();
    public abstract int getTimeout();
    public abstract boolean getStaticFlag();

    protected void finishLoad()
    {
        IEngine engine = getPage().getEngine();                
        IScriptSource source = engine.getScriptSource();
                
        IResourceLocation specLocation = getSpecification().getLocation().getResourceLocation();
        // The script file sits beside the component specification, so both must be moved together.
        IResourceLocation scriptLocation = specLocation.getRelativeLocation("tooltip.script");
        _script = source.getScript(scriptLocation);        
    }

    protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle)
    {
        String tag = "span";
        String element = getElement();
        boolean isRender = !cycle.isRewinding();
        if (isRender){
            if (element != null) {
                tag = element;
            }
            
            writer.begin(tag);
            if (!getDisabled()){                
            	// Id is the component id, "$" and a counter; for id "tip" and suffix 3 this gives
            	// "tip$3", kept for getMyElementId.
            	_myElementId =  getId() + "$" + getSuffix(); 
                writer.attribute("onmouseover", 
                    "man_tooltip_gettip(" + _myElementId + ")");
                writer.attribute("onmouseout", "man_tooltip_reset()");
            }
            renderInformalParameters(writer, cycle);
        }
        renderBody(writer, cycle);
        if (isRender){
            writer.end();
            // The script is handed the page Body found in the request cycle.
            Body body  = Body.get(cycle);
            Map symbols = new HashMap();
            symbols.put("tooltip", this);
            _script.execute(cycle, body, symbols);            
        }
        
    }
    private int _suffix;
    private static final int MAX = 200;

    /** Returns the next element id suffix, starting over once it passes MAX. */
    private synchronized int getSuffix()
    {
        // Values run from 1 to 201: at 201 the counter resets to 0, then becomes 1.
        if (_suffix > MAX){
            _suffix = 0;
        }
        ++_suffix;
        return _suffix;
    }

	private String _myElementId;
    public String getMyElementId(){return _myElementId;}
}
