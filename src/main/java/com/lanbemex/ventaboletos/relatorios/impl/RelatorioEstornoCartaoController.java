/*
 * Drives the filter screen of the card-refund report. doAfterCompose loads the company and
 * payment-form lists and sets the renderers of the two point-of-sale listboxes. The user searches
 * points of sale and double-clicks them into a selected list. The execute button checks the dates,
 * builds the parameter map and a readable filter summary, creates RelatorioEstornoCartao with a
 * connection from dataSourceRead, and opens it in a modal report view. The selected list is the
 * only state carried from the search steps into the report.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSelecionados;

import java.util.ArrayList;
import java.util.Calendar;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

/**
 * Prototype scope makes Spring create a new controller each time the bean is requested, so the
 * component fields and selections are not shared between screens.
 */
@Controller("relatorioEstornoCartaoController")
@Scope("prototype")
public class RelatorioEstornoCartaoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	private Datebox datInicial;
	private Datebox datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;

	private Paging pagingPuntoVenta;
	private MyTextbox txtCpf;
	private MyTextbox txtCartao;
	private MyTextbox txtNombrePuntoVenta;
	/**
	 * Search results from executarPesquisa.
	 */
	private MyListbox puntoVentaList;  
	/**
	 * Points of sale chosen for the report. Its contents become the NUMPUNTOVENTA id list.
	 */
	private MyListbox puntoVentaSelList;  
	private Combobox cmbFormaPago;
	private List<FormaPago> lsFormaPago;
	@Autowired
	private FormaPagoService formaPagoService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Filled before super.doAfterCompose, so the lists already hold data while the composer
		// sets up the page.
		lsEmpresa = empresaService.obtenerTodos();
		lsFormaPago = formaPagoService.obtenerTodos();
		super.doAfterCompose(comp);
		
		// Set after super.doAfterCompose, when the listbox fields are available.
		puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());  
		puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());
	}
	
	/**
	 * Handler names follow the ZK onEvent$componentId pattern. This one runs the report for the
	 * btnExecutarRelatorio button.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	private void executarRelatorio() throws Exception {
		
		// An end date earlier than the start date, or an empty date box, shows the "no records"
		// message and builds no report.
		if (((datInicial != null) && (datFinal != null)) &&
			(datInicial.getValue() == null || datFinal.getValue() == null || datFinal.getValue().compareTo(datInicial.getValue()) < 0)) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioEstornoCartaoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}else{
			
			// Keys written here are the names RelatorioEstornoCartao reads. Optional filters are
			// left out of the map entirely when nothing is selected.
			Map<String, Object> parametros = new HashMap<String, Object>();
			
			/** MONTA OS FILTROS*/
			StringBuilder filtro = new StringBuilder();
			// Calendar.MONTH counts from 0, hence the +1. Day 5 of March prints as "5/3/" followed
			// by the year, with no zero padding.
			filtro.append("Início período: ");
			Calendar cal = Calendar.getInstance();
			cal.setTime(datInicial.getValue());
			filtro.append(cal.get(Calendar.DATE) + "/");
			filtro.append((cal.get(Calendar.MONTH)+1) + "/");
			filtro.append(cal.get(Calendar.YEAR) + "; ");

			filtro.append("Fim período: ");
			cal.setTime(datFinal.getValue());
			filtro.append(cal.get(Calendar.DATE) + "/");
			filtro.append((cal.get(Calendar.MONTH)+1) + "/");
			filtro.append(cal.get(Calendar.YEAR) + "; ");

			
			// Passed with their time of day. The report itself widens them to the start and end of
			// their days.
			parametros.put("DATA_INICIAL", datInicial.getValue());
			parametros.put("DATA_FINAL", datFinal.getValue());
			parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioEstornoCartaoController.window.title"));
			parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
			parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());
			// Card and CPF are always put, even when empty; the report ignores an empty text.
			parametros.put("CARTAO", txtCartao.getValue());
			parametros.put("DOCUMENTO_CPF", txtCpf.getValue());
			/**CASO TENHA INCLUIDO O FILTRO POR EMPRESA*/
			filtro.append("Empresa: ");
			// With no company selected, EMPRESA_ID stays absent and the report covers every
			// company, shown as "Todas".
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			if (itemEmpresa != null) {
				Empresa empresa = (Empresa) itemEmpresa.getValue();
				parametros.put("EMPRESA_ID", empresa.getEmpresaId());
				filtro.append(empresa.getNombempresa() + ";" );
			}else{
				filtro.append(" Todas;");
			}

			/**FILTROS POR PONTO DE VENDA SELECIONADO NA LISTA*/
			filtro.append("Agência: ");
			String puntoVentas = "";
			// Ids are joined with commas only between entries, e.g. ids 4 and 9 give "4,9". The
			// names keep a trailing comma, e.g. "A,B,". An empty selection puts no NUMPUNTOVENTA,
			// meaning all points of sale.
			List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());
			if (lsPuntoVentaSelecionados.isEmpty()) {
				puntoVentas = "Todas"; 
			} else {
				StringBuilder puntoVentaIds = new StringBuilder();
				PuntoVenta puntoVenta;
				for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
					puntoVenta = lsPuntoVentaSelecionados.get(i);
					puntoVentas += puntoVenta.getNombpuntoventa() + ",";
					if (puntoVentaIds.length() > 0) {
						puntoVentaIds.append(",");
					}
					puntoVentaIds.append(puntoVenta.getPuntoventaId());
				}
				parametros.put("NUMPUNTOVENTA", puntoVentaIds.toString());
			}
			filtro.append(puntoVentas).append(";");
			
			/** FILTROS POR FORMA DE PAGAMENTO */
			FormaPago formaPago =cmbFormaPago.getSelectedItem() != null ? (FormaPago) cmbFormaPago.getSelectedItem().getValue() : null;
			filtro.append(" Forma de Pagamento: ");
			if (formaPago != null) { 
				parametros.put("FORMA_PAGO", formaPago.getFormapagoId());
				filtro.append(formaPago.getDescpago()).append(";" );
			}else {
				filtro.append(" Todos;");	
			}			
			
			parametros.put("FILTROS", filtro.toString());
			// The report receives a new connection from dataSourceRead each time it is run.
			Relatorio relatorio = new RelatorioEstornoCartao(parametros, dataSourceRead.getConnection());
			Map args = new HashMap();
			args.put("relatorio", relatorio);
			// The report object reaches the modal view through the args map under the key
			// "relatorio".
			openWindow("/component/reportView.zul",  Labels.getLabel("relatorioEstornoCartaoController.window.title"), args, MyGenericForwardComposer.MODAL);
		}		
	}

	/**
	 * Searches active points of sale whose name contains the typed text, ignoring case and sorted
	 * by name. plwPuntoVenta fills puntoVentaList one page at a time using pagingPuntoVenta's page
	 * size.
	 */
	private void executarPesquisa()  {  
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());  
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);

		// An empty first result shows the "no records" message instead of leaving a blank list
		// without explanation.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	
	public void onClick$btnPesquisa(Event ev) {  
		executarPesquisa();
	}
	
	/**
	 * Clears only the search results and search text; points already moved to the selected list
	 * stay.
	 */
	public void onClick$btnLimpar(Event ev){
		puntoVentaList.setData(new ArrayList<>());
		txtNombrePuntoVenta.setText("");
	}
	
	/**
	 * A double-click on a selected entry removes it, so it no longer goes into NUMPUNTOVENTA.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {  
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);
	}
	
	/**
	 * A double-click on a search result copies it into the selected list; the search list itself
	 * is left unchanged.
	 */
	public void onDoubleClick$puntoVentaList(Event ev) {  
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVenta); 
    }

	/**
	 * Plain accessors for the components and loaded lists; none adds logic.
	 */
	public Datebox getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Paging getPagingPuntoVenta() {
		return pagingPuntoVenta;
	}

	public void setPagingPuntoVenta(Paging pagingPuntoVenta) {
		this.pagingPuntoVenta = pagingPuntoVenta;
	}

	public MyTextbox getTxtNombrePuntoVenta() {
		return txtNombrePuntoVenta;
	}

	public void setTxtNombrePuntoVenta(MyTextbox txtNombrePuntoVenta) {
		this.txtNombrePuntoVenta = txtNombrePuntoVenta;
	}

	public MyListbox getPuntoVentaList() {
		return puntoVentaList;
	}

	public void setPuntoVentaList(MyListbox puntoVentaList) {
		this.puntoVentaList = puntoVentaList;
	}

	public MyListbox getPuntoVentaSelList() {
		return puntoVentaSelList;
	}

	public void setPuntoVentaSelList(MyListbox puntoVentaSelList) {
		this.puntoVentaSelList = puntoVentaSelList;
	}

	public MyTextbox getTxtCpf() {
		return txtCpf;
	}

	public MyTextbox getTxtCartao() {
		return txtCartao;
	}

	public void setTxtCpf(MyTextbox txtCpf) {
		this.txtCpf = txtCpf;
	}

	public void setTxtCartao(MyTextbox txtCartao) {
		this.txtCartao = txtCartao;
	}	
	
	public List<FormaPago> getLsFormaPago() {
		return lsFormaPago;
	}

	public void setLsFormaPago(List<FormaPago> lsFormaPago) {
		this.lsFormaPago = lsFormaPago;
	}

	public Combobox getCmbFormaPago() {
		return cmbFormaPago;
	}

	public void setCmbFormaPago(Combobox cmbFormaPago) {
		this.cmbFormaPago = cmbFormaPago;
	}
	
}
