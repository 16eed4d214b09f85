/*
 * Renders a ProdVigencia as two list cells holding its start and end dates formatted as
 * dd/MM/yyyy, with an empty cell for a missing date.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ProdVigencia;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCyberViajeProdVigencia implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ProdVigencia prodVigencia = (ProdVigencia) o;
		// A new formatter on each call means no SimpleDateFormat instance, which is not
		// thread-safe, is shared between renders.
		SimpleDateFormat f  = new SimpleDateFormat("dd/MM/yyyy");
		
		Listcell lc = null;
		
		Date fecInicio = prodVigencia.getFecvigenciainicio();
		if(fecInicio != null){   
			lc = new Listcell(f.format(fecInicio));
		}else{
			lc = new Listcell("");
		}
		
		lc.setParent(lstm);
		
		Date fecFim = prodVigencia.getFecvigenciafin();
		if(fecFim != null){   
			lc = new Listcell(f.format(fecFim));
		}else{
			lc = new Listcell("");
		}
		
		lc.setParent(lstm);
		
		lstm.setAttribute("data", prodVigencia);
		

	}

}
