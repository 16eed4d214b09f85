/*
 * Shows active operative roles on a paged listbox and also offers a second, unpaged search by bus
 * diagram and description through the role service. On compose it loads all bus diagrams before
 * the parent compose step, attaches the renderer and double-click handler, creates the result list
 * and loads the first page. The search button replaces the listbox data with the service result
 * held in rolList. Refresh goes back to the paged query of all active roles. Double-clicking a row
 * or pressing the new button opens one modal edit window, which also receives the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.RolOperativo;
import com.lanbemex.ventaboletos.service.DiagramaAutobusService;
import com.lanbemex.ventaboletos.service.RolOperativoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRolOperativo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaRolOperativoController")
@Scope("prototype")
public class BusquedaRolOperativoController extends MyGenericForwardComposer{
	
		/**
		 * Fills the paged view in refreshLista; the search button bypasses it and sets the listbox
		 * data directly.
		 */
		@Autowired
		private transient PagedListWrapper<RolOperativo> plwRolOperativo;
		@Autowired
		private RolOperativoService operativoService;
		@Autowired
		private DiagramaAutobusService autobusService;
		private MyListbox rolOperativoList;
		/**
		 * Reused across searches: btnPesquisa clears it before refilling it, so results never pile
		 * up, and it must be created in doAfterCompose before any search click arrives.
		 */
		private List<RolOperativo> rolList;
		/**
		 * Holds all bus diagrams, loaded once on compose and not reloaded afterwards.
		 */
		private List<DiagramaAutobus> diagramaList;
		private Paging pagingRolOperativo;
		private Textbox txtDesRol;
		private Combobox cmbDiagramaBus;
		
		
		
		
		public DiagramaAutobusService getAutobusService() {
			return autobusService;
		}


		public void setAutobusService(DiagramaAutobusService autobusService) {
			this.autobusService = autobusService;
		}


		public List<DiagramaAutobus> getDiagramaList() {
			return diagramaList;
		}


		public void setDiagramaList(List<DiagramaAutobus> diagramaList) {
			this.diagramaList = diagramaList;
		}


		public RolOperativoService getOperativoService() {
			return operativoService;
		}


		public void setOperativoService(RolOperativoService operativoService) {
			this.operativoService = operativoService;
		}


		public List<RolOperativo> getRolList() {
			return rolList;
		}


		public void setRolList(List<RolOperativo> rolList) {
			this.rolList = rolList;
		}


		public Combobox getCmbDiagramaBus() {
			return cmbDiagramaBus;
		}


		public void setCmbDiagramaBus(Combobox cmbDiagramaBus) {
			this.cmbDiagramaBus = cmbDiagramaBus;
		}


		public Textbox getTxtDesRol() {
			return txtDesRol;
		}


		public void setTxtDesRol(Textbox txtDesRol) {
			this.txtDesRol = txtDesRol;
		}


		public Paging getPagingRolOperativo() {
			return pagingRolOperativo;
		}


		public void setPagingRolOperativo(Paging pagingRolOperativo) {
			this.pagingRolOperativo = pagingRolOperativo;
		}


		public PagedListWrapper<RolOperativo> getPlwRolOperativo() {
			return plwRolOperativo;
		}


		public void setPlwRolOperativo(PagedListWrapper<RolOperativo> plwRolOperativo) {
			this.plwRolOperativo = plwRolOperativo;
		}


		public MyListbox getRolOperativoList() {
			return rolOperativoList;
		}


		public void setRolOperativoList(MyListbox rolOperativoList) {
			this.rolOperativoList = rolOperativoList;
		}


		/**
		 * diagramaList is loaded before the parent compose step runs; the listbox is used only
		 * after it.
		 */
		public void doAfterCompose(Component comp) throws Exception {
			diagramaList=autobusService.obtenerTodos();
			super.doAfterCompose(comp);
			this.rolOperativoList.setItemRenderer(new RenderRolOperativo());
			this.rolOperativoList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
				public void onEvent(Event event) throws Exception {
					RolOperativo rol = (RolOperativo) rolOperativoList.getSelected();
					verRolOperativo(rol);
				}			
			});
			// Created before the first refresh and before any click can reach btnPesquisa, which
			// calls clear on it.
			rolList= new ArrayList<RolOperativo>();
			this.refreshLista();
		}
		
		/**
		 * A null selection opens nothing; the role and the listbox go to the edit window under
		 * "rolOperativo" and "rolOperativoList".
		 */
		private void verRolOperativo(RolOperativo r){
			if(r==null)
				return;
			
			Map args = new HashMap();
			args.put("rolOperativo", r);
			args.put("rolOperativoList", this.rolOperativoList);

			this.openWindow("/gui/esquema_operacional/editarRolOperativo.zul", Labels.getLabel("editarRolOperativoController.window.title"), args, this.MODAL);
		}
		
		/**
		 * Applies no text or diagram filter and shows no message when nothing is found; it lists
		 * every active role ordered by description.
		 */
		private void refreshLista(){
			//Chama a lógica de pegar a lista de roles operativos
			HibernateSearchObject<RolOperativo> RolBusqueda = new HibernateSearchObject<RolOperativo>(RolOperativo.class, this.pagingRolOperativo.getPageSize());
			
			//aplicar filtros
			RolBusqueda.addFilterEqual("activo", true);
			RolBusqueda.addSortAsc("descroloperativo",true);
			
			plwRolOperativo.init(RolBusqueda, rolOperativoList, pagingRolOperativo);
		}

		public void onClick$btnPesquisa(Event ev){
			// When no combo item is chosen, null is passed to the service as the diagram.
			DiagramaAutobus diagrama = cmbDiagramaBus.getSelectedItem()!=null  ? (DiagramaAutobus)cmbDiagramaBus.getSelectedItem().getValue() : null;
			rolList.clear();
			// The description text goes to pesquisar as typed, untrimmed, together with the
			// diagram or null.
			rolList.addAll(operativoService.pesquisar(diagrama, txtDesRol.getValue()));
			// Replaces the listbox rows with this unpaged result; pagingRolOperativo is not
			// touched here.
			rolOperativoList.setData(rolList);
			
		}
		
		/**
		 * Drops the last search result and returns to the paged list of all active roles.
		 */
		public void onClick$btnRefresh(Event ev){
			this.refreshLista();
		}
		
		public void onClick$btnNovo(Event ev){
			this.verRolOperativo(new RolOperativo());
		}

}
