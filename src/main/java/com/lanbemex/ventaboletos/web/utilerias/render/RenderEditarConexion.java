/*
 * Draws one row of the connection editing table and shades it by group. Consecutive rows share a
 * grey tone while their group number stays the same and switch tone when it changes; a group
 * marked unavailable in conexionConfHash gets the red pair of tones instead. The fifth cell reuses
 * an Intbox the caller created beforehand, taken from lsTxtServico at the row's index, so that
 * list must be in the same order as the rows. Stops and routes are looked up per row through
 * services obtained from Spring when the renderer is built.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.entidad.ConexionConf;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RutaService;

import java.util.HashMap;
import java.util.List;

import org.zkoss.zk.ui.api.HtmlBasedComponent;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renderiza una linha na tabela de conexões.<br>
 * 
 */
public class RenderEditarConexion implements ListitemRenderer {

	private ParadaService paradaService = (ParadaService) SpringUtil.getBean("paradaService");
	private RutaService rutaService = (RutaService) SpringUtil.getBean("rutaService");
	/**
	 * Static, so the last group seen is shared by every instance and kept between renderings; the
	 * first row of a new table toggles the tone only if its group differs from that stored value.
	 */
	private static int grupo = 0;
	/**
	 * True selects the light tone of each pair, false the dark one.
	 */
	private boolean changeColor = true;
	private Conexion conexion;
	private Listitem listItem;
	private List<Intbox> lsTxtServico;
	private HashMap<Integer, ConexionConf> conexionConfHash;
	private String style1 = "Font-weight:bold;background-color: #DCDCDC";
	private String style2 = "Font-weight:bold;background-color: #C0C0C0";
	private String styleDesativada1 = "Font-weight:bold;background-color: #FF6347";
	private String styleDesativada2 = "Font-weight:bold;background-color: #800000";
	
	public RenderEditarConexion(List<Intbox> lsTxtServico, HashMap<Integer, ConexionConf> conexionConfHash){
		this.lsTxtServico = lsTxtServico;
		this.conexionConfHash = conexionConfHash;
	}
	
	/**
	 * Applies the normal tone, then overrides it with the unavailable tone when the group's config
	 * has indisponible true; a null config or null flag keeps the normal tone.
	 */
	private void setStyle(HtmlBasedComponent lc, ConexionConf conexionConf){
		lc.setStyle(changeColor?style1:style2);
		if(conexionConf != null && conexionConf.getIndisponible() != null && conexionConf.getIndisponible())
			lc.setStyle(changeColor?styleDesativada1:styleDesativada2);
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		conexion = (Conexion)o;
		listItem = lstm;
		// Example from grupo 0 and changeColor true: groups 1, 1, 2 render dark, dark, light,
		// because only the first and third rows change the group.
		if(grupo != conexion.getNumgrupo()){
			grupo = conexion.getNumgrupo();
			changeColor = !changeColor;
		}

		// Config is keyed by group number; a missing entry means normal styling.
		ConexionConf conexionConf = conexionConfHash.get(conexion.getNumgrupo());
		setStyle(lstm, conexionConf);

		Parada origem = paradaService.obtenerID(conexion.getOrigenId());
		Listcell lc = new Listcell(origem.getDescparada());
		lc.setParent(listItem);
		Parada destino = paradaService.obtenerID(conexion.getDestinoId());
		lc = new Listcell(destino.getDescparada());
		lc.setParent(listItem);
		lc = new Listcell(conexion.getNumgrupo().toString());
		lc.setParent(listItem);
		lc = new Listcell(conexion.getNumsecuencia().toString());
		lc.setParent(listItem);
		
		// Called after the four text cells so the service box lands in the fifth column.
		setupCelServico(conexionConf);
		
		Ruta ruta = null;
		// The route cell is added only when the connection has a route, so rows without one end at
		// the service cell.
		if (conexion.getRutaId() != null){
			ruta = rutaService.obtenerID(conexion.getRutaId());
			lc = new Listcell(ruta.getNumRuta() + " - " + ruta.getDescruta() + " - " + ruta.getDescSentido());
			lc.setParent(listItem);
		}
		// The Conexion is kept as the item value, not as a "data" attribute.
		listItem.setValue(conexion);
	}
	
	private void setupCelServico(ConexionConf conexionConf){
		// The row index must exist in lsTxtServico, otherwise get throws
		// IndexOutOfBoundsException.
		Intbox intBox = lsTxtServico.get(listItem.getIndex());
		// A corrida id fills the box; with no corrida but a route the box is disabled; with
		// neither, the box stays as the caller left it.
		if (conexion.getCorridaId() != null){
			intBox.setValue(conexion.getCorridaId().intValue());
		}else if (conexion.getRutaId() != null){
			intBox.setDisabled(true);
		}
		
		Listcell lc = new Listcell();
		lc.appendChild(intBox);
		lc.setParent(listItem);
	}
	
}
