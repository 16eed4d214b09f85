/*
 * Renders a Cliente as a seven-cell row: id, name, the companies and card numbers of its active
 * ClienteFidelidad entries, the name again, the first identification number and the school name.
 * Company names and card numbers are each gathered into " - "-separated text with the last
 * separator trimmed. The Cliente is stored under "data".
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

public class RenderClienteCarteirinha implements ListitemRenderer{
	@Override
    public void render(Listitem lstm, Object item) throws Exception {
        Cliente cliente = (Cliente)item;
        Listcell lc;
        lc = new Listcell(cliente.getClienteId().toString());
        lc.setParent(lstm);
        
        lc = new Listcell(cliente.getNombcliente());
        lc.setParent(lstm);
        
        List<ClienteFidelidad> ls = cliente.getListClienteFidelidadActivos();
        
        lc = new Listcell();
        StringBuilder emp = new StringBuilder();
        StringBuilder tarjetasFidelidad = new StringBuilder(); 
        Empresa empresa = null;
        TarjetaFidelidad tarjetaFidelidad =  null;
        
        // Inactive entries are skipped. Each active entry must have a company and a card, since
        // both are dereferenced without checks, and a null card number is appended as the text
        // "null".
        if(null != ls && ls.size() != 0){
	        for(ClienteFidelidad cf : ls){
	        	
	        	if(!cf.getActivo())
	        		continue;
	        	
	        	tarjetaFidelidad = cf.getTarjetaFidelidad();
	        	
	        	empresa =  cf.getEmpresa();
		        emp.append(empresa.getNombempresa().toString()).append(" - ");
	            
	            tarjetasFidelidad.append(tarjetaFidelidad.getNumTarjeta()).append(" - ");
	        }
        }
	    	if(!emp.toString().isEmpty()){
	        	 // Removes the "- " of the trailing separator, so companies A and B read "A - B ".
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

        lc = new Listcell(cliente.getNumIdentificaUno() != null && !"null".equals(cliente.getNumIdentificaUno()) ? cliente.getNumIdentificaUno() : "");
        lc.setParent(lstm);
        
        // A missing school shows as "-" rather than as an empty cell.
        lc = new Listcell(cliente.getEscola() != null ? cliente.getEscola().getNombescola() : "-");
        lc.setParent(lstm);

        lstm.setAttribute("data", cliente);

    }
}
