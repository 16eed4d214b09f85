/*
 * Renders a route combination as a grid row. The row holds an in-place textbox showing Si or No, a
 * Si/No radio group, the segment description and a div holding an image button. Clicking the
 * button adds a "Desativado!!!" label beside it and disables it.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.RutaCombinacion;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Row;
import org.zkoss.zul.RowRenderer;
import org.zkoss.zul.Textbox;

public class RenderCatalogoDeRutasCombinacionRow implements RowRenderer{

	public void render(Row row, Object data) {
		final RutaCombinacion rutaCombinacion = (RutaCombinacion)(data);
		
		// Shows "Si" only when indventa is the Boolean.TRUE instance. Otherwise it shows "No".
		Textbox text = new Textbox(rutaCombinacion.getIndventa() == Boolean.TRUE ? "Si" : "No");
		text.setInplace(true);
		row.appendChild(text);
		
		Radio radio = new Radio();	
		radio.setLabel("Si");
		// Both radios are set from the same test, so exactly one of them starts checked.
		radio.setChecked(rutaCombinacion.getIndventa() == Boolean.TRUE ? true : false);
		
		Radio radio2 = new Radio();		
		radio2.setLabel("No");
		radio2.setChecked(rutaCombinacion.getIndventa() == Boolean.TRUE ? false : true);
		
		final Radiogroup radioGroup = new Radiogroup();
		// The id comes from the segment description plus the component uuid, so it stays unique
		// within one ID space.
		radioGroup.setId("radioGroup" + rutaCombinacion.getTramo().getDesctramo() + radioGroup.getUuid());
		radioGroup.appendChild(radio);
		radioGroup.appendChild(radio2);

		final Div d = new Div();
		radioGroup.setParent(d);
		radioGroup.addEventListener("onClick", new EventListener() {
			public void onEvent(Event event) throws Exception {						
				String retorno = radioGroup.getSelectedItem().getLabel();
				d.appendChild(new Label(retorno));
			}
		});
		// Appending the group to the row moves it there, because a ZK component has only one
		// parent. After this, d no longer contains the group.
		row.appendChild(radioGroup);
		
		row.appendChild(new Label(rutaCombinacion.getTramo().getDesctramo()));
		
		final Div d2 = new Div();
	    final Button thumbBtn = new Button(null, "/gui/img/create_doc.gif");
	    thumbBtn.setParent(d2);
	    // After the first click the button is disabled, so it cannot fire again. The handler also
	    // calls getFellow for "demoGrid" in d2's ID space, which throws if no component with that
	    // id exists there.
	    thumbBtn.addEventListener("onClick", new EventListener() {
			public void onEvent(Event event) throws Exception {						
				d2.appendChild(new Label("Desativado!!!"));
				thumbBtn.setDisabled(true);
				d2.getFellow("demoGrid");
			}
		});
	    row.appendChild(d2);
	}

}
