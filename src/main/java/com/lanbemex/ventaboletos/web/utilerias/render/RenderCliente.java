/*
 * Renders a Cliente as a nine-cell row: id, the companies and card numbers of its active
 * ClienteFidelidad entries, name, two phone numbers, two identification numbers and e-mail. One
 * pass over the loyalty entries builds both the company list and the card list. Each list is
 * joined with " - " and trimmed of its trailing separator, and the Cliente is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteFidelidad;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.TarjetaFidelidad;

import java.util.List;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCliente implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object item) throws Exception {
		
	        Cliente cliente = (Cliente)item;
	        Listcell lc;

	        lc = new Listcell(cliente.getClienteId().toString());
	        lc.setParent(lstm);
	        
	        List<ClienteFidelidad> ls = cliente.getListClienteFidelidadActivos();
	        
	        lc = new Listcell();
	        StringBuilder emp = new StringBuilder();
	        StringBuilder tarjetasFidelidad = new StringBuilder(); 
	        Empresa empresa = null;
	        TarjetaFidelidad tarjetaFidelidad =  null;
	        
	        // A null or empty list leaves both builders empty, which yields two empty cells.
	        // Entries whose getActivo is false are skipped.
	        if(null != ls && ls.size() != 0){
		        for(ClienteFidelidad cf : ls){
		        	if(!cf.getActivo())
		        		continue;
		        	tarjetaFidelidad = cf.getTarjetaFidelidad();
		        	
		        	empresa =  cf.getEmpresa();
		            emp.append(empresa.getNombempresa().toString()).append(" - ");
		            
		            // A card is listed only when it is present and has a number, so the card
		            // column can hold fewer entries than the company column.
		            if(tarjetaFidelidad != null && tarjetaFidelidad.getNumTarjeta() != null){
		            	tarjetasFidelidad.append(tarjetaFidelidad.getNumTarjeta().toString()).append(" - ");
			        }
		        }
	        }
	        
	        if(!emp.toString().isEmpty()){
	        	 // Drops the last two characters of the trailing " - ", which leaves a trailing
	        	 // space: companies A and B give "A - B ".
	        	 emp.replace(emp.length()-2, emp.length(), "");
	        	 lc = new Listcell(emp.toString());
	        }
	        else{
	        	lc = new Listcell("");
	        }
	        lc.setParent(lstm);
	        
	        if(!tarjetasFidelidad.toString().isEmpty()){
	        	tarjetasFidelidad.replace(tarjetasFidelidad.length()-2, tarjetasFidelidad.length(), "");
	        	lc = new Listcell(tarjetasFidelidad.toString());
	        }
	        else{
	        	lc = new Listcell("");
	        }
	        lc.setParent(lstm);

	        lc = new Listcell(cliente.getNombcliente());
	        lc.setParent(lstm);

	        lc = new Listcell(cliente.getNumtelefono());
	        lc.setParent(lstm);

	        lc = new Listcell(cliente.getNumtelefonodos());
	        lc.setParent(lstm);
	        
	        // Identification numbers and e-mail show empty for null or for the literal text
	        // "null". Name and phones are passed through unchanged.
	        lc = new Listcell(cliente.getNumIdentificaUno() != null && !"null".equals(cliente.getNumIdentificaUno()) ? cliente.getNumIdentificaUno() : "");
	        lc.setParent(lstm);
	        
	        lc = new Listcell(cliente.getNumIdentificaDos() != null && !"null".equals(cliente.getNumIdentificaDos()) ? cliente.getNumIdentificaDos() : "");
	        lc.setParent(lstm);
	        
	        lc = new Listcell(cliente.getDesccorreo() != null && !"null".equals(cliente.getDesccorreo()) ? cliente.getDesccorreo() : "");
	        lc.setParent(lstm);
	        
	        lstm.setAttribute("data", cliente);

	    }
}
