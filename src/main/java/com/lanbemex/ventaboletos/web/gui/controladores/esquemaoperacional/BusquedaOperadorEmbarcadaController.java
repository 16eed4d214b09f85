/*
 * Drives a search screen for active onboard operators. After the view is composed, it attaches a
 * renderer and a double-click handler to the listbox and runs a first query. refreshLista builds a
 * paged Hibernate search from the id box, the login box and the point-of-sale combo. It hands that
 * search to the paged list wrapper together with the listbox and pager, and shows a message when
 * nothing comes back. Double-clicking a row opens a modal edit window with the selected operator,
 * and the new button opens the same window with a blank one.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.OperadorEmbarcada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderOperadorEmbarcada;
import com.trg.search.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes every lookup of this bean return a new instance, so each screen keeps its
 * own widget fields and lists.
 */
@Controller("BusquedaOperadorEmbarcadaController")
@Scope("prototype")
public class BusquedaOperadorEmbarcadaController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
		
		/**
		 * Receives the search, listbox and pager in refreshLista; the row check after that call
		 * depends on this wrapper having loaded the page.
		 */
		@Autowired
		private transient PagedListWrapper<OperadorEmbarcada> plwOperador;
		
		private List<PuntoVenta> lspuntoVenta;
		
		private Paging pagingOperadores;
		private MyListbox operadorList;
		
		private List<PuntoVenta> lsPuntoVenta;
		
		private MyComboboxPuntoVenta cmbPuntoVenta;
		
		private Intbox txtIdOperador;
		private Textbox txtLogin;



		/**
		 * The empty point-of-sale list is set before the parent compose step runs; the listbox, id
		 * box and other widget fields are used only after it.
		 */
		public void doAfterCompose(Component comp) throws Exception {
			this.setLsPuntoVenta(new ArrayList<PuntoVenta>());
			super.doAfterCompose(comp);
			
			this.operadorList.setItemRenderer(new RenderOperadorEmbarcada());
			this.operadorList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
				public void onEvent(Event event) throws Exception {
					
					// A null selection is passed on as is; abrirTelaCadastroOperador then returns
					// without opening anything.
					OperadorEmbarcada s = (OperadorEmbarcada) operadorList.getSelected();
					abrirTelaCadastroOperador(s);
				}			
			});
			
			// Loads the first page right away with the starting filter values, so on open the
			// screen either lists operators or shows the no-records box.
			refreshLista();
			this.txtIdOperador.focus();
		}
		
		/**
		 * Opens the edit window modally with the operator under the key "Operador"; a null
		 * operator opens nothing, while a blank new operator lets the same window serve for
		 * creation.
		 */
		private void abrirTelaCadastroOperador(OperadorEmbarcada s)  {
			if(s==null)
				return;
	
			Map args = new HashMap();
			args.put("Operador", s);
			this.openWindow("/gui/esquema_operacional/editarOperadorEmbarcada.zul", Labels.getLabel("editarOperadorEmbarcada.titulo"), args, MODAL);
		
		
		}
		
		private void refreshLista() {
			//Chama a lógica de pegar a lista de operadores
			HibernateSearchObject<OperadorEmbarcada> operadorEmbarcadaBusqueda = new HibernateSearchObject<OperadorEmbarcada>(OperadorEmbarcada.class, pagingOperadores.getPageSize());
		
			// Only active operators are listed; each filter below is added on top of this one, and
			// all of them must hold.
			operadorEmbarcadaBusqueda.addFilterEqual("activo", true);
			
			// An empty id box gives null and adds no id filter.
			if(txtIdOperador.getValue() != null){
				operadorEmbarcadaBusqueda.addFilterEqual("operadorEmbarcadaId", txtIdOperador.getValue());
			}
			String login = txtLogin.getText();
			// The empty check runs on the untrimmed text, so spaces alone pass it and trim to the
			// pattern "%%"; otherwise "  ana " becomes "%ana%", a case-insensitive contains match
			// on the user's login key.
			if(!login.equals("")){
				operadorEmbarcadaBusqueda.addFilterILike("usuario.claveUsuario", ("%"+ login.trim().concat("%")));
			}
			Comboitem puntoVentaSeleccionada = cmbPuntoVenta.getSelectedItem();
			if (puntoVentaSeleccionada != null) {
				PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSeleccionada.getValue();
				// Keeps operators whose user has at least one location row that both points to the
				// chosen point of sale and is itself active; both conditions must hold on the same
				// row.
				operadorEmbarcadaBusqueda.addFilterSome("usuario.usuarioUbicacionList", Filter.and(
						Filter.equal("puntoVenta", puntoVenta),Filter.equal("activo", true)));
			}
			// A new search is built on every call, so only the filter values present now apply and
			// none carry over from earlier searches.
			plwOperador.init(operadorEmbarcadaBusqueda, operadorList, pagingOperadores);
			
			// Reads the rows the wrapper just loaded; zero rows shows an informational box instead
			// of a silently empty list.
			if(operadorList.getData().length == 0){
				try{
					Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaOperadorEmbarcada.titulo"), Messagebox.OK, Messagebox.INFORMATION);
				}catch (InterruptedException e) {
				}
			}
		}
		
		/**
		 * Bound by name to the click of btnNovo; hands a new, unsaved operator to the edit window.
		 */
		public void onClick$btnNovo(Event ev){
			this.abrirTelaCadastroOperador(new OperadorEmbarcada());
		}
		
		public void onClick$btnPesquisa(Event ev){
	
			this.refreshLista();
		}
	
		public void onClick$btnRefresh(Event ev){
			
			this.refreshLista();
		}
	
		public MyListbox getOperadorList() {
			return operadorList;
		}
	
		public void setOperadorList(MyListbox operadorList) {
			this.operadorList = operadorList;
		}
	
		public Paging getPagingOperadores() {
			return pagingOperadores;
		}
	
		public void setPagingOperadores(Paging pagingOperadores) {
			this.pagingOperadores = pagingOperadores;
		}
	
		public List<PuntoVenta> getLspuntoVenta() {
			return lspuntoVenta;
		}

		public void setLspuntoVenta(List<PuntoVenta> lspuntoVenta) {
			this.lspuntoVenta = lspuntoVenta;
		}

		public List<PuntoVenta> getLsPuntoVenta() {
			return lsPuntoVenta;
		}

		public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
			this.lsPuntoVenta = lsPuntoVenta;
		}

		public MyComboboxPuntoVenta getCmbPuntoVenta() {
			return cmbPuntoVenta;
		}

		public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
			this.cmbPuntoVenta = cmbPuntoVenta;
		}

		public PagedListWrapper<OperadorEmbarcada> getPlwOperador() {
			return plwOperador;
		}

		public void setPlwOperador(
				PagedListWrapper<OperadorEmbarcada> plwOperador) {
			this.plwOperador = plwOperador;
		}

		public Intbox getTxtIdOperador() {
			return txtIdOperador;
		}

		public void setTxtIdOperador(Intbox txtIdOperador) {
			this.txtIdOperador = txtIdOperador;
		}

		public Textbox getTxtLogin() {
			return txtLogin;
		}

		public void setTxtLogin(Textbox txtLogin) {
			this.txtLogin = txtLogin;
		}
		
		
		
}
