/*
 * Renders a hotel as id, name and phone cells and keeps the hotel under "data". The phone is
 * formatted through a Swing mask.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Hotel;

import javax.swing.text.MaskFormatter;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderHotel implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {


		Hotel hotel = (Hotel) o;
		Listcell lc = null;

		lc = new Listcell(hotel.getHotelId().toString());
		lc.setParent(lstm);
		lc = new Listcell(hotel.getDeschotel());
		lc.setParent(lstm);
		
		// A blank phone still gets an empty cell, so the number of columns stays the same on every
		// row.
		if(StringUtils.isNotBlank(hotel.getDesctelefone())){
			// With literals excluded, raw digits fill the eleven placeholders: "11987654321"
			// becomes "(11)9876-54321". A value that does not fit the mask makes valueToString
			// throw ParseException.
			MaskFormatter mf = new MaskFormatter("(##)####-#####");
			mf.setValueContainsLiteralCharacters(false);
			
			lc = new Listcell(mf.valueToString(hotel.getDesctelefone()));
			lc.setParent(lstm);
			
		}else{
			lc = new Listcell("");
			lc.setParent(lstm);
			
		}
        
       

		lstm.setAttribute("data", hotel);
	}
}
