/*
 * Shows two monitoring tables, one for CCF records and one for CRZ records. Both lists are fetched
 * in full from their services when the page is composed. Each list is then handed to its matching
 * MyListbox along with its own renderer. Nothing in this class reloads them, so the tables show
 * the data as it was when the window opened.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.MonitoramentoCCF;
import com.lanbemex.ventaboletos.entidad.MonitoramentoCRZ;
import com.lanbemex.ventaboletos.service.MonitoramentoCCFService;
import com.lanbemex.ventaboletos.service.MonitoramentoCRZService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMonitoramentoCCF;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMonitoramentoCRZ;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;

@Controller("painelEcfController")
@Scope("prototype")
public class PainelEcfController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(PainelEcfController.class);
	
	@Autowired
	private MonitoramentoCCFService monitoramentoCCFService;
	
	@Autowired
	private MonitoramentoCRZService monitoramentoCRZService;
	
	private MyListbox monitoramentoCRZList;
	private MyListbox monitoramentoCCFList;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The data is fetched before super.doAfterCompose, but the listboxes can be filled only
		// afterwards, once the composer has wired monitoramentoCCFList and monitoramentoCRZList.
		List<MonitoramentoCCF> lsCCF = monitoramentoCCFService.obtenerTodos();
		List<MonitoramentoCRZ> lsCRZ = monitoramentoCRZService.obtenerTodos();
		super.doAfterCompose(comp);
		
		this.monitoramentoCCFList.setData(lsCCF);
		// Each listbox gets its own renderer, which turns its entities into rows.
		this.monitoramentoCCFList.setItemRenderer(new RenderMonitoramentoCCF());
		
		this.monitoramentoCRZList.setData(lsCRZ);
		this.monitoramentoCRZList.setItemRenderer(new RenderMonitoramentoCRZ());
	}
}
