/*
 * When the page composes, loads every CCF and every CRZ monitoring record through their services,
 * then shows them in two listboxes, each with its own item renderer.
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

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;

@Controller("painelEcfController")
@Scope("prototype")
public class PainelEcfController extends MyGenericForwardComposer{
	

	private static final long serialVersionUID = 1L;
	
	private static Logger log = LogManager.getLogger(PainelEcfController.class);
	
	@Autowired
	private MonitoramentoCCFService monitoramentoCCFService;
	
	@Autowired
	private MonitoramentoCRZService monitoramentoCRZService;
	
	private MyListbox monitoramentoCRZList;
	
	private MyListbox monitoramentoCCFList;

	
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Both queries run before super.doAfterCompose.
		List<MonitoramentoCCF> lsCCF = monitoramentoCCFService.obtenerTodos();
		List<MonitoramentoCRZ> lsCRZ = monitoramentoCRZService.obtenerTodos();

		// The listbox fields are not assigned anywhere in this class, so they are used only after
		// super.doAfterCompose. Calling setData before this point would find them still null.
		super.doAfterCompose(comp);
		
		// Data and renderer are set for each list, and the renderer decides how each record
		// appears as a row.
		monitoramentoCCFList.setData(lsCCF);
		monitoramentoCCFList.setItemRenderer(new RenderMonitoramentoCCF());
		
		monitoramentoCRZList.setData(lsCRZ);
		monitoramentoCRZList.setItemRenderer(new RenderMonitoramentoCRZ());
	}

}
