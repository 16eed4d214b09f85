/*
 * Drives the client-card printing screen. The user picks a company and searches that company's
 * active clients by name prefix. Double-clicking a result moves it into a selection list, and the
 * report is then run for the selected clients in the chosen layout. Before a client enters the
 * selection, its addresses and discounts are loaded through the DAOs and set on the entity, so the
 * report gets them with the client. Changing the company empties both lists. Running needs at
 * least one selected client and a selected company.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.dao.hibernate.ClienteDescuentoHibernateDAO;
import com.lanbemex.ventaboletos.dao.hibernate.ClienteDireccionHibernateDAO;
import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteDescuento;
import com.lanbemex.ventaboletos.entidad.ClienteDireccion;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCarteirinha;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderClienteCarteirinha;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderClienteCarteirinhaSel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radiogroup;

@Controller("relatorioCarterinhaController")
@Scope("prototype")
public class RelatorioCarteirinhaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;

	/**
	 * The value of the selected radio item is read as the name of a
	 * RelatorioCarteirinha.TipoLayout constant.
	 */
	private Radiogroup rgLayout;

	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private transient PagedListWrapper<Cliente> plwCliente;
	
	@Autowired
	private ClienteDireccionHibernateDAO clienteDireccionHibernateDAO;
	
	@Autowired
	private ClienteDescuentoHibernateDAO clienteDescuentoHibernateDAO;

	private MyTextbox txtCliente;
	private Paging pagingCliente; 
	private MyListbox clienteList;
	private MyListbox clienteSelList;
	

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = empresaService.obtenerTodos();

		super.doAfterCompose(comp);

		clienteList.setItemRenderer(new RenderClienteCarteirinha()); 
		clienteSelList.setItemRenderer(new RenderClienteCarteirinhaSel());
	}

	private void executarRelatorio() throws Exception {
		// Copies the selected clients, which are passed to the report as a list rather than as a
		// map parameter.
		List<Cliente> lsClienteSelecionados = new ArrayList(clienteSelList.getListData());

		Map<String, Object> parametros = new HashMap<>();
		// The cards carry the company's branding, so a report with no company chosen is refused
		// with a message.
		Comboitem itemEmpresaSel = cmbEmpresa.getSelectedItem();
		if (itemEmpresaSel == null || itemEmpresaSel.getValue() == null) {
			Messagebox.show(Labels.getLabel("relatorioCarterinhaController.MSG.empresa"),
					Labels.getLabel("carteirinhaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		Empresa empresa = (Empresa) itemEmpresaSel.getValue();
		parametros.put("EMPRESA_ID", empresa.getEmpresaId());

		// valueOf needs the radio value to match a constant name exactly; any other text throws
		// IllegalArgumentException.
		RelatorioCarteirinha.TipoLayout tipoLayout = RelatorioCarteirinha.TipoLayout.valueOf(rgLayout.getSelectedItem().getValue());

		// Only EMPRESA_ID goes in the map. The clients, the layout and a new connection from
		// dataSourceRead are passed as separate arguments.
		Relatorio relatorio = new RelatorioCarteirinha(parametros, lsClienteSelecionados, tipoLayout,
				dataSourceRead.getConnection());
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("carteirinhaController.window.title"), args,
				MyGenericForwardComposer.MODAL);
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		// An empty selection stops here with a message, so executarRelatorio runs only when there
		// is at least one client.
		if (clienteSelList.getData().length == 0) {
			Messagebox.show(Labels.getLabel("relatorioCarterinhaController.selecao.cliente"),
					Labels.getLabel("carteirinhaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		executarRelatorio();
	}

	private void executarPesquisaCliente() {
		HibernateSearchObject<Cliente> clienteBusqueda = new HibernateSearchObject<Cliente>(Cliente.class,
				pagingCliente.getPageSize());
		
		// All filters and the sort are added only when a name is typed and a company is selected.
		// Otherwise the search carries only the page size.
		if (txtCliente.getValue() != null && !txtCliente.getValue().equals("") &&  cmbEmpresa.getSelectedItem() != null) {
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			// Prefix match without regard to case: typing "Ana" becomes "Ana%", which matches
			// names starting with Ana.
			clienteBusqueda.addFilterILike("nombcliente", txtCliente.getValue()+"%");
			clienteBusqueda.addFilterEqual("activo", Boolean.TRUE);
			clienteBusqueda.addSortAsc("nombcliente");
			// Limits results to clients that have a listClienteFidelidad entry whose company id is
			// the chosen one.
			clienteBusqueda.addFilterIn("listClienteFidelidad.empresa.empresaId", Arrays.asList(empresa.getEmpresaId()));
		}

		// plwCliente fills clienteList page by page, and the emptiness check below runs on that
		// result.
		plwCliente.init(clienteBusqueda, clienteList, pagingCliente);
		if (clienteList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("carteirinhaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisaCliente();
	}
	
	/**
	 * Both lists are emptied so search results and selected clients can't carry over from the
	 * previous company.
	 */
	public void onChange$cmbEmpresa(Event ev){
		clienteSelList.setData(new ArrayList<>());
		clienteList.setData(new ArrayList<>());
	}

	/**
	 * Clears only the search results; selected clients are kept.
	 */
	public void onClick$btnLimpar(Event ev) {
		clienteList.setData(new ArrayList<Cliente>());
	}

	public void onDoubleClick$clienteList(Event ev) {
		Cliente cliente = (Cliente) clienteList.getSelected();
		// Both loads happen on each double-click, and the results are set on the client before it
		// is added to the selection.
		List<ClienteDireccion> clienteDireccions = clienteDireccionHibernateDAO.buscar(cliente);
		List<ClienteDescuento> clienteDescuento =clienteDescuentoHibernateDAO.buscar(cliente);
		cliente.setLsClienteDireccion(clienteDireccions);
		cliente.setLsClienteDescuento(clienteDescuento);
		clienteSelList.addItemNovo(cliente);
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public Paging getPagingCliente() {
		return pagingCliente;
	}

	public void setPagingCliente(Paging pagingCliente) {
		this.pagingCliente = pagingCliente;
	}

}
