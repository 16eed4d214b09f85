/*
 * Fills an employee row with key, given name, both surnames and company name, and stores the
 * Empleado under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Empleado;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renderiza uma linha na tabela de empleados.<br>
 * 
 */
public class RenderEmpleado implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Empleado empleado = (Empleado) o;

		Listcell lc = new Listcell(empleado.getCveEmpleado());
		lc.setParent(lstm);
		lc = new Listcell(empleado.getNombEmpleado());
		lc.setParent(lstm);
		lc = new Listcell(empleado.getNombPaterno());
		lc.setParent(lstm);
		lc = new Listcell(empleado.getNombMaterno());
		lc.setParent(lstm);
		// An employee without a company shows an empty last cell instead of failing.
		lc = new Listcell(empleado.getEmpresa() != null ? empleado.getEmpresa().getNombempresa() : "");
		lc.setParent(lstm);
		
		lstm.setAttribute("data", empleado);
	}

}
