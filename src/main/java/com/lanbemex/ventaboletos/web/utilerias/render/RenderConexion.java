/*
 * Renders connection search results, colouring rows so that consecutive rows of the same
 * connection group share one shade. For each row it looks up the stored connection configuration
 * through the Spring service. It flips the shade whenever the configuration's group or the control
 * id changes from the previous row. Groups marked unavailable use a reddish pair of shades. Rows
 * must be rendered in list order for the alternation to line up.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConexionConf;
import com.lanbemex.ventaboletos.service.ConexionConfService;
import com.lanbemex.ventaboletos.vo.conexion.ConexionVO;

import org.zkoss.util.resource.Labels;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Messagebox;

public class RenderConexion implements ListitemRenderer {

	/**
	 * The current shade. It flips once per group change and selects style1/style2, or the
	 * unavailable pair, for every cell of the row.
	 */
	private boolean changeColor = true;
	/**
	 * These last-seen group keys are static, so they are shared by every instance and carry over
	 * between lists. A new list whose first group matches the last one rendered will not flip the
	 * shade.
	 */
	private static long grupo = 0;
	private static long grupoConexionCtrl = 0;
	private ConexionConfService conexionConfService = (ConexionConfService) SpringUtil.getBean("conexionConfService");
	// alternating colors for each connection group
	private String style1 = "Font-weight:bold;background-color: #858a8a";
	private String style2 = "Font-weight:bold;background-color: #535757";
	// alternating colors for unavailable connection groups
	private String styleDesativada1 = "Font-weight:bold;background-color: #A52A2A";
	private String styleDesativada2 = "Font-weight:bold;background-color: #800000";
	
	/**
	 * Applies the normal shade first, then overrides it when the configuration is marked
	 * unavailable. A null configuration or null flag keeps the normal shade.
	 */
	private void setStyle(Listcell lc, ConexionConf conexionConf) {
		lc.setStyle(changeColor ? style1 : style2);
		if(conexionConf != null && conexionConf.getIndisponible() != null && conexionConf.getIndisponible()) {
			lc.setStyle(changeColor ? styleDesativada1 : styleDesativada2);
		}
	}
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		final ConexionVO conexion = (ConexionVO) o;
		ConexionConf conexionConf = null;
		try {
			// If the lookup throws, an error box names the origin, destination and group, and
			// rendering continues with a null configuration.
			conexionConf = conexionConfService.buscar(conexion.getConexionCtrlId(), conexion.getGrupo());
		} catch(Exception e) {
			e.printStackTrace();
			Messagebox.show(Labels.getLabel("busquedaConexionController.msg.erroConfConexion", 
					new Object[]{conexion.getConOrigen(), conexion.getConDestino(), conexion.getGrupo()}), 
					Labels.getLabel("busquedaConexionController.window.title"), 
					Messagebox.OK, Messagebox.ERROR);	
		}
		
		// Example starting from the initial state: rows (ctrl 10, group 1), (10, 1), (10, 2). The
		// first row differs from 0/0, so the shade flips to style2. The second matches and stays
		// style2. The third flips back to style1. A row with no configuration never flips.
		if(conexionConf != null && (grupo != conexionConf.getGrupo() || 
				grupoConexionCtrl != conexion.getConexionCtrlId())) {
			grupo = conexionConf.getGrupo();
			grupoConexionCtrl = conexion.getConexionCtrlId();
			changeColor = !changeColor;
		}
		
		Listcell lc = new Listcell(conexion.getConOrigen());
		setStyle(lc, conexionConf);
		lc.setParent(lstm);

		lc = new Listcell(conexion.getConDestino());
		setStyle(lc, conexionConf);
		lc.setParent(lstm);
		
		lc = new Listcell(conexion.getTramoOrigen());
		setStyle(lc, conexionConf);
		lc.setParent(lstm);
		
		lc = new Listcell(conexion.getTramoDestino());
		setStyle(lc, conexionConf);
		lc.setParent(lstm);
		
		// For grouped searches the group column shows " - " instead of the group number.
		lc = new Listcell(conexion.isBuscaAgruapada()?" - " : conexion.getGrupo().toString());
		setStyle(lc, conexionConf);
		lc.setParent(lstm);
		
		lstm.setValue(conexion);
	}

}
