/*
 * Renders a PerfilFuncion as the function's text plus two disabled checkboxes for read and write.
 * Exactly one box is checked, based on the single indLectura flag. The permission is stored under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PerfilFuncion;

import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({"serial", "restriction" })
public class RenderPermiso implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PerfilFuncion permiso = (PerfilFuncion) o;

		Checkbox chkRead = new Checkbox();
		// Both boxes are disabled, so the row only displays the permission and cannot change it.
		chkRead.setDisabled(Boolean.TRUE);
		Checkbox chkWrite = new Checkbox();
		chkWrite.setDisabled(Boolean.TRUE);

		Listcell lc = new Listcell(permiso.getFuncionSistema().toString());
		lc.setParent(lstm);

		lc = new Listcell();
		// A null flag is treated as read access, so a new permission shows read checked and write
		// unchecked.
		boolean indLectura = permiso.getIndLectura() == null ? true : permiso.getIndLectura();
		if (indLectura) {
			chkRead.setChecked(Boolean.TRUE);
		}
		lc.appendChild(chkRead);
		lc.setParent(lstm);

		lc = new Listcell();
		// Write is checked exactly when read is not: true shows read, false shows write, and never
		// both.
		if (!indLectura) {
			chkWrite.setChecked(Boolean.TRUE);
		}
		lc.appendChild(chkWrite);
		lc.setParent(lstm);

		lstm.setAttribute("data", permiso);
	}

}
