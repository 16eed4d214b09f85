/*
 * Edits one point-of-sale commission record in a ZK window, which is opened with that record and
 * the list that shows it. It also manages two child grids for the same point of sale and company:
 * commission discounts per discount item, and repassed percentages per account. doAfterCompose
 * reloads the record, fills the revenue combo, sets up the late-print commission rows and loads
 * both paged grids. Every handler reads the point of sale and company from the shared field
 * ptovtaComissao. Saving validates the mandatory-insurance fields, clears the values the chosen
 * options leave unused, persists the record and closes the window, while discount and account rows
 * are saved or deleted at once through their own services.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ContaMD;
import com.lanbemex.ventaboletos.entidad.DescontoComissao;
import com.lanbemex.ventaboletos.entidad.ItemDesconto;
import com.lanbemex.ventaboletos.entidad.PtovtaComissao;
import com.lanbemex.ventaboletos.entidad.PtovtaContaMD;
import com.lanbemex.ventaboletos.enums.ModeloComissaoImpressaoPosterior;
import com.lanbemex.ventaboletos.service.ContaMDService;
import com.lanbemex.ventaboletos.service.DescontoComissaoService;
import com.lanbemex.ventaboletos.service.ItemDescontoService;
import com.lanbemex.ventaboletos.service.PtovtaComissaoService;
import com.lanbemex.ventaboletos.service.PtovtaContaMDService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderDescontoComissao;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPtovtaContaMB;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Image;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Row;
import org.zkoss.zul.Tab;
import org.zkoss.zul.api.Radio;

/**
 * Prototype scope makes Spring create a new instance each time this bean is requested, so the form
 * state held in the fields below belongs to one window.
 */
@Controller("editarPuntoVentaComissaoController")
@Scope("prototype")
@SuppressWarnings("rawtypes")
public class EditarPuntoVentaComissaoController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarPuntoVentaComissaoController.class);

	/**
	 * Brazilian Portuguese locale used to format prices for the text boxes, so 1234.5 is shown as
	 * "1.234,5".
	 */
	private static final Locale LOC = new java.util.Locale("pt", "br");

	@Autowired
	private PtovtaComissaoService ptovtaComissaoService;
	
	@Autowired
	private PuntoVentaService puntoVentaService;
	
	@Autowired
	private PtovtaContaMDService ptovtaContaMDService;
	
	@Autowired
	private ItemDescontoService itemDescontoService;

	private MyListbox ptovtaComissaoList;
	
	private MyComboboxEstandar cmbReceita;
	
	/**
	 * Commission being edited, reloaded from the service in doAfterCompose; its point of sale and
	 * company scope every grid query and every new child row below.
	 */
	private PtovtaComissao ptovtaComissao;

	@Autowired
	private DescontoComissaoService descontoComissaoService;
	/**
	 * Discount items offered by the item combo, loaded once on compose and exposed through
	 * getLsItemDesconto.
	 */
	private List<ItemDesconto> lsItemDesconto;
	private MyComboboxEstandar cmbItemDesconto;
	private Datebox datainicial;
	private Datebox dataFinal;
	private MyTextbox txtObservacao;
	private MyTextboxDecimal txtItemDescontoPreco;
	/**
	 * Discount the form fields edit: a fresh instance for a new entry, or the row picked by
	 * double-click so that Add updates that record instead of creating another.
	 */
	private DescontoComissao descontoComissao;

	//Abas
	private Tab tabPorcentagemComissao;
	
	/**
	 * Percentage entered for a new account row; it starts at zero, and Add does nothing while it
	 * is null or zero.
	 */
	private BigDecimal porcentagemConta;
	private List<ContaMD> lsConta;
	/**
	 * Account combo whose selected ContaMD becomes the account of a new percentage row.
	 */
	private MyComboboxEstandar cmbConta;
	private MyTextboxDecimal txtPorcentagem;
	
	//Controles da grid de porcentagem por conta
	@Autowired
	private transient PagedListWrapper<PtovtaContaMD> plwPorcentagemConta;
	private MyListbox porcentagemContaList;
	private Paging pagingPorcentagemConta; 
	
	@Autowired
	private ContaMDService contaMDService;

	@Autowired
	private transient PagedListWrapper<DescontoComissao> plwDescontoComissao;
	private MyListbox descontoComissaoList;
	private Paging pagingDescontoComissao;



	/**
	 * Radios and rows for the late-print commission model; only the two rows belonging to the
	 * chosen model are shown.
	 */
	private Radio rdComissaoImpPosteriorPadrao;
	private Radio rdComissaoImpPosteriorCompartilhado;
	private Row rowComissaoImpPadrao;
	private Row rowComissaoImpPadraoValores;
	private Row rowComissaoImpVendaCompartilhada;
	private Row rowComissaoImpImpressaoCompartilhada;
	private Image imgModeloImpPosterior;

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The window must be opened with "ptovtaComissao" and "ptovtaComissaoList" in its
		// arguments; the record actually edited is reloaded from the service by the id of the one
		// passed in.
		PtovtaComissao ptovtaComissao =  (PtovtaComissao) Executions.getCurrent().getArg().get("ptovtaComissao");
		this.ptovtaComissaoList = (MyListbox) Executions.getCurrent().getArg().get("ptovtaComissaoList");
		this.ptovtaComissao = ptovtaComissaoService.obtenerID(ptovtaComissao.getPtovtaComissaoId());

		//descontoComissao
		lsItemDesconto = itemDescontoService.obtenerTodos();
		// A new discount, so the first Add inserts a record.
		descontoComissao = new DescontoComissao();

		// The tooltip label receives a line break as its single argument.
		imgModeloImpPosterior.setTooltiptext(Labels.getLabel("editarConfiguracionComissaoController.lbModeloImpPosteriorAjuda.value", new Object[]{"\n"}));

		//Porcentaaje de comissao repassada
		this.lsConta = this.contaMDService.obtenerTodos();
		this.porcentagemConta = new BigDecimal(0);
		// The percentage tab is made visible only for users holding the percentage permission;
		// otherwise it keeps the visibility set in the page.
		if (this.isPermissaoEditarPorcentagem()) {
			this.tabPorcentagemComissao.setVisible(true);
		}
		//Definir minha receita
		String valorComboBox;
		// One combo item per Receita value, showing its description and carrying its code as the
		// value that save copies into the record.
		for ( PtovtaComissao.Receita p : PtovtaComissao.Receita.values()){
			Comboitem comboItem = new Comboitem(p.descricao());
			valorComboBox = p.valor();
			comboItem.setValue(valorComboBox);
			comboItem.setParent(this.cmbReceita);
		}
	
		// Stored code "RB" selects index 0 and "RL" index 1; null or any other code leaves the
		// combo unselected, and save then keeps the stored value because it copies only a selected
		// item.
		if (this.ptovtaComissao.getReceita() != null){
			if (this.ptovtaComissao.getReceita().equals("RB")){
				this.cmbReceita.setSelectedIndex(0);
				
			}else if (this.ptovtaComissao.getReceita().equals("RL")){
				this.cmbReceita.setSelectedIndex(1);
			}
		}
		
		// The discount scope is the parent point of sale when one exists, else the point of sale
		// itself; this reads the commission passed in the arguments, not the reloaded one.
		if (ptovtaComissao.getPuntoventaId().getPuntoVentaPadre() != null){
			this.ptovtaComissao.setDescComissaoId(ptovtaComissao.getPuntoventaId().getPuntoVentaPadre());	
		}else{
			this.ptovtaComissao.setDescComissaoId(ptovtaComissao.getPuntoventaId());
		}		
		
		// Must run after the record is loaded, because the radios and rows follow its late-print
		// model.
		this.ativarDesativarCamposComissaoImpPosterior();
		
		
		//descontoComissao list
		this.descontoComissaoList.setItemRenderer(new RenderDescontoComissao());
		// Double-clicking a discount row loads it into the form for editing.
		this.descontoComissaoList.addEventListener("onDoubleClick", new EventListener(){

			public void onEvent(Event event) throws Exception {
				DescontoComissao a = (DescontoComissao) EditarPuntoVentaComissaoController.this.descontoComissaoList.getSelected();
				verDescontoComissao(a);
			}
		});	
		
		//Porcentaje list
		this.porcentagemContaList.setItemRenderer(new RenderPtovtaContaMB());

		// Both grids filter on ptovtaComissao, so they load only after it is set.
		refreshLista();

		this.refreshListaConta();
	}
	
	
	/**
	 * The order matters: validation may stop the save, the revenue code is copied from the combo,
	 * then the unused insurance and gap values are cleared, so the record is persisted with only
	 * the fields its options use.
	 */
	public void onClick$btnSalvarPtovtaComissao(Event ev) throws InterruptedException {
		if (!this.verificarCampos()) {
			return;
		}

		if(this.cmbReceita.getSelectedItem() != null){
			this.ptovtaComissao.setReceita((String)this.cmbReceita.getSelectedItem().getValue());
		}
		this.definirValoresComissaoSeguroObrigatorio();
		this.definirValoresCamposComissaoImpPosterior();
		this.ptovtaComissaoService.actualizacion(this.ptovtaComissao);
		Messagebox.show(Labels.getLabel("editarPuntoVentaComissaoController.MSG.suscribirOK"), Labels.getLabel("editarPuntoVentaComissaoController.window.title", new String[]{ptovtaComissao.getEmpresaId().getNombempresa()}), Messagebox.OK, Messagebox.INFORMATION);

		//Fecha tela
		this.closeWindow();
	}

	/**
	 * With either insurance box checked both insurance percentages are nulled; verificarCampos has
	 * already blocked the save if either was non-zero, so only null or zero values are dropped
	 * here.
	 */
	private void definirValoresComissaoSeguroObrigatorio() {
		if (this.isCheckboxSeguroMarcado()) {
			this.ptovtaComissao.setSeguroobrigatorioBaixa(null);
			this.ptovtaComissao.setSeguroobrigatorioAlta(null);
		}
	}

	/**
	 * Asks for confirmation, deletes the commission, removes it from the calling window's list and
	 * closes; any exception, including one from the dialog, is only logged.
	 */
	public void onClick$btnApagarPtovtaComissao(Event ev){
		try{

			int resp = Messagebox.show(Labels.getLabel("editarPuntoVentaComissaoController.MSG.borrarPergunta"),Labels.getLabel("editarPuntoVentaComissaoController.window.title", new String[]{ptovtaComissao.getEmpresaId().getNombempresa()}), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				ptovtaComissaoService.borrar(ptovtaComissao);
				Messagebox.show(Labels.getLabel("editarPuntoVentaComissaoController.MSG.borrarOK"), Labels.getLabel("editarPuntoVentaComissaoController.window.title", new String[]{ptovtaComissao.getEmpresaId().getNombempresa()}), Messagebox.OK, Messagebox.INFORMATION);
				this.ptovtaComissaoList.removeItem(this.ptovtaComissao);
				this.closeWindow();
			}	 
		}catch( 
		Exception ex ){
			log.error(ex);
		}
	}

	/**
	 * Loads the row into the shared descontoComissao so the next Add saves over the same record;
	 * the price is shown in pt-BR format.
	 */
	private void verDescontoComissao(DescontoComissao a){
		descontoComissao = a;
		cmbItemDesconto.setText(descontoComissao.getItemDesconto().toString());
		datainicial.setValue(descontoComissao.getDatainicial());
		dataFinal.setValue(descontoComissao.getDatafinal());
		txtObservacao.setValue(descontoComissao.getObservacao());
		txtItemDescontoPreco.setValue(java.text.DecimalFormat.getInstance(LOC).format(descontoComissao.getPreco()));
	}


	/**
	 * Builds the discount from the form, ties it to this commission's company and point of sale,
	 * saves or updates it, refreshes the row and the grid, and resets the form; on failure the
	 * error is logged and the form keeps its values.
	 */
	public void onClick$btnAddDescontoComissao(){
		try{

			//Lê os campos para que as restrições sejam validadas
			cmbItemDesconto.getValue();
			datainicial.getValue();
			dataFinal.getValue();
			txtObservacao.getValue();
			txtItemDescontoPreco.getValue();

			// Guards against a null set through setDescontoComissao.
			if (descontoComissao == null) {
				descontoComissao = new DescontoComissao();
			}

			descontoComissao.setDatainicial(datainicial.getValue());
			descontoComissao.setDatafinal(dataFinal.getValue());
			// Needs a selected combo item; with none, this line throws and the add is only logged
			// as failed.
			descontoComissao.setItemDesconto((ItemDesconto) cmbItemDesconto.getSelectedItem().getValue());
			descontoComissao.setPreco(txtItemDescontoPreco.getValueDecimal());
			descontoComissao.setObservacao(txtObservacao.getValue());
			descontoComissao.setEmpresa(ptovtaComissao.getEmpresaId());
			descontoComissao.setPuntoVenta(ptovtaComissao.getPuntoventaId());

			descontoComissaoService.suscribirOrActualizacion(descontoComissao);
			descontoComissaoList.updateItem(descontoComissao);

			limparCamposDescontoComissao();
			Messagebox.show(Labels.getLabel("editarConfiguracionComissaoController.MSG.descontoComissaoOk"), Labels.getLabel("editarPuntoVentaComissaoController.window.title", new String[]{ptovtaComissao.getEmpresaId().getNombempresa()}), Messagebox.OK, Messagebox.INFORMATION);
			// The grid is reloaded from the database after the in-place update, so its pages match
			// the stored rows.
			refreshLista();

		}catch(Exception ex){
			log.error(ex.getMessage(), ex);
		}
	}

	private void limparCamposDescontoComissao(){
		// A new instance, so the next Add inserts instead of updating the record just saved.
		descontoComissao = new DescontoComissao();
		
		// Index -1 clears the combo selection.
		cmbItemDesconto.setSelectedIndex(-1);
		dataFinal.setValue(null);
		datainicial.setValue(null);
		txtObservacao.setValue("");
		txtItemDescontoPreco.setValue("");
	}

	/**
	 * Reloads the discount grid with the active rows of this point of sale and company, one page
	 * at a time using the paging component's size; errors are logged with their cause only.
	 */
	@SuppressWarnings("unchecked")
	private void refreshLista(){

		HibernateSearchObject<DescontoComissao> descontoComissaoBusqueda;
		try {

			descontoComissaoBusqueda= new HibernateSearchObject<DescontoComissao>(DescontoComissao.class, this.pagingDescontoComissao.getPageSize());
			descontoComissaoBusqueda.addFilterEqual("activo", Boolean.TRUE);
			descontoComissaoBusqueda.addFilterEqual("puntoVenta", ptovtaComissao.getPuntoventaId());
			descontoComissaoBusqueda.addFilterEqual("empresa", ptovtaComissao.getEmpresaId());
			this.plwDescontoComissao.init(descontoComissaoBusqueda, this.descontoComissaoList, this.pagingDescontoComissao);

		} catch (Exception e) {
			log.error(e.getMessage(), e.getCause());
		}

	}


	/**
	 * The selected row is read only after the user answers YES; it is deleted, dropped from the
	 * grid without a reload, and errors are only logged.
	 */
	public void onClick$btnRemDescontoComissao(){
		DescontoComissao descontoComissao;
		try {
			int resp = Messagebox.show(Labels.getLabel("editarConfiguracionComissaoController.MSG.descontoComissaoBorrarPergunta"), Labels.getLabel("editarPuntoVentaComissaoController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

			if (resp == Messagebox.YES) {

				descontoComissao = (DescontoComissao)descontoComissaoList.getSelected();
				descontoComissaoService.borrar(descontoComissao);

				descontoComissaoList.removeItem(descontoComissao);
				Messagebox.show(Labels.getLabel("editarConfiguracionComissaoController.MSG.descontoComissaoBorrarOk"), Labels.getLabel("editarPuntoVentaComissaoController.window.title", new String[]{ptovtaComissao.getEmpresaId().getNombempresa()}), Messagebox.OK, Messagebox.INFORMATION);
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}	

	/**
	 * Picking an item fills the price box with that item's price in pt-BR format, which the user
	 * may still change before Add; for example, a price of 15.5 shows "15,5".
	 */
	public void onChange$cmbItemDesconto(Event ev){
		if (this.cmbItemDesconto.getSelectedItem() != null){
			if (descontoComissao == null) {
				descontoComissao = new DescontoComissao();
			}
			txtItemDescontoPreco.setValue(java.text.DecimalFormat.getInstance(LOC).format(((ItemDesconto) cmbItemDesconto.getSelectedItem().getValue()).getPreco()));	
		}
	}

	
	/**
	 * Adds an account percentage row for this point of sale and company, stamped with the
	 * logged-in user and the current time, unless the service reports the same item already
	 * exists.
	 */
	public void onClick$btnAdicionarContaPorcentagem() {
		try {
			// The click is ignored silently without an account, or with a null or zero percentage.
			if ((this.cmbConta.getSelectedItem() == null) ||
					(this.porcentagemConta == null) ||
					(this.porcentagemConta.compareTo(BigDecimal.ZERO) == 0) ) {
				return;
			}
			PtovtaContaMD ptovtaContaMD = new PtovtaContaMD();
			ptovtaContaMD.setContaId(this.cmbConta.getSelecteObject(ContaMD.class) );
			ptovtaContaMD.setPercentual(this.porcentagemConta);
			ptovtaContaMD.setPuntoventaId(this.ptovtaComissao.getPuntoventaId());
			ptovtaContaMD.setEmpresaId(this.ptovtaComissao.getEmpresaId());
			ptovtaContaMD.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			ptovtaContaMD.setFecmodif(new Date());
			ptovtaContaMD.setActivo(true);

			// contemItem decides what counts as a duplicate; a duplicate shows an error and
			// nothing is saved.
			if (!this.ptovtaContaMDService.contemItem(ptovtaContaMD)) {
				this.ptovtaContaMDService.suscribir(ptovtaContaMD);
				Messagebox.show(Labels.getLabel("editarPuntoVentaComissaoController.MSG.suscribirOKContaMD"), Labels.getLabel("editarPuntoVentaComissaoController.window.title", new String[]{ptovtaComissao.getEmpresaId().getNombempresa()}), Messagebox.OK, Messagebox.INFORMATION);
				refreshListaConta();
			} else {
				Messagebox.show(Labels.getLabel("editarPuntoVentaComissaoController.MSG.jaPossuiItem"), Labels.getLabel("editarPuntoVentaComissaoController.window.title", new String[]{ptovtaComissao.getEmpresaId().getNombempresa()}), Messagebox.OK, Messagebox.ERROR);
			}
		} catch(Exception ex) {
			log.error(ex.toString());
		}		
	}



	/**
	 * Nothing happens without a selection; after YES the row is deleted and dropped from the grid,
	 * the deletion is logged as a warning with the user name and row id, and the grid is reloaded.
	 */
	public void onClick$btnRemoverContaPorcentagem() {
		try {
			if (this.porcentagemContaList.getSelected() != null) {
				int resp = Messagebox.show(Labels.getLabel("editarPuntoVentaComissaoController.MSG.borrarPerguntaPtovtaContaMD"), Labels.getLabel("editarPuntoVentaComissaoController.window.title", new String[]{ptovtaComissao.getEmpresaId().getNombempresa()}), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					PtovtaContaMD ptovtaContaMD = (PtovtaContaMD)this.porcentagemContaList.getSelected();
					this.ptovtaContaMDService.borrar(ptovtaContaMD);
					this.porcentagemContaList.removeItem(ptovtaContaMD);
					log.warn("Usuario "+UsuarioLogado.getUsuarioLogado().getNombusuario()+" excluiu o PtovtaContaMD "+ptovtaContaMD.getPtovtaContaId());
					Messagebox.show(Labels.getLabel("editarPuntoVentaComissaoController.MSG.borrarOKContaMD"), Labels.getLabel("editarPuntoVentaComissaoController.window.title", new String[]{ptovtaComissao.getEmpresaId().getNombempresa()}), Messagebox.OK, Messagebox.INFORMATION);					
					refreshListaConta();
				}
			}
		} catch (Exception ex) {
			log.error(ex.toString());
		}
	}
	
	/**
	 * Same paged reload as refreshLista, for account percentages, filtered on the entity's
	 * puntoventaId and empresaId properties.
	 */
	@SuppressWarnings("unchecked")
	private void refreshListaConta(){

		HibernateSearchObject<PtovtaContaMD> ptovtaContaMDBusqueda;
		try {

			ptovtaContaMDBusqueda= new HibernateSearchObject<PtovtaContaMD>(PtovtaContaMD.class, this.pagingPorcentagemConta.getPageSize());
			ptovtaContaMDBusqueda.addFilterEqual("activo", Boolean.TRUE);
			ptovtaContaMDBusqueda.addFilterEqual("puntoventaId", ptovtaComissao.getPuntoventaId());
			ptovtaContaMDBusqueda.addFilterEqual("empresaId", ptovtaComissao.getEmpresaId());
			this.plwPorcentagemConta.init(ptovtaContaMDBusqueda, this.porcentagemContaList, this.pagingPorcentagemConta);

		} catch (Exception e) {
			log.error(e.getMessage(), e.getCause());
		}

	}


	public PuntoVentaService getPuntoVentaService() {
		return puntoVentaService;
	}

	public void setPuntoVentaService(PuntoVentaService puntoVentaService) {
		this.puntoVentaService = puntoVentaService;
	}

	public PtovtaComissao getPtovtaComissao() {
		return ptovtaComissao;
	}

	public void setPtovtaComissao(PtovtaComissao ptovtaComissao) {
		this.ptovtaComissao = ptovtaComissao;
	}

	public MyComboboxEstandar getCmbReceita() {
		return cmbReceita;
	}

	public void setCmbReceita(
			MyComboboxEstandar cmbReceita) {
		this.cmbReceita = cmbReceita;
	}

	/**
	 * Both permission checks ask the logged-in user for a fixed permission key.
	 */
	public Boolean isPermissaoEditarComissao() {
		return UsuarioLogado.getUsuarioLogado().isPermisoClave("COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.EDITARCOMISSAO");
	}

	public Boolean isPermissaoEditarPorcentagem() {
		return UsuarioLogado.getUsuarioLogado().isPermisoClave("COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.EDITARPORCENTAGEMCONTA");
	}


	public List<ItemDesconto> getLsItemDesconto() {
		return lsItemDesconto;
	}

	public DescontoComissao getDescontoComissao() {
		return descontoComissao;
	}

	public void setDescontoComissao(DescontoComissao descontoComissao) {
		this.descontoComissao = descontoComissao;
	}

	

	public MyComboboxEstandar getCmbConta() {
		return cmbConta;
	}


	public void setCmbConta(MyComboboxEstandar cmbConta) {
		this.cmbConta = cmbConta;
	}


	public List<ContaMD> getLsConta() {
		return lsConta;
	}


	public void setLsConta(List<ContaMD> lsConta) {
		this.lsConta = lsConta;
	}


	public BigDecimal getPorcentagemConta() {
		return porcentagemConta;
	}


	public void setPorcentagemConta(BigDecimal porcentagemConta) {
		this.porcentagemConta = porcentagemConta;
	}
	
	/**
	 * All four rows are hidden first; PADRAO then shows the two standard rows and checks its
	 * radio, while any other model, null included, shows the two shared rows and checks the shared
	 * radio.
	 */
	private void ativarDesativarCamposComissaoImpPosterior() {
		this.rowComissaoImpVendaCompartilhada.setVisible(false);
		this.rowComissaoImpImpressaoCompartilhada.setVisible(false);
		this.rowComissaoImpPadrao.setVisible(false);
		this.rowComissaoImpPadraoValores.setVisible(false);
		if (ModeloComissaoImpressaoPosterior.PADRAO.equals(this.ptovtaComissao.getModeloComissaoImpressaoPosterior()) ) {
			this.rdComissaoImpPosteriorPadrao.setChecked(true);
			this.rdComissaoImpPosteriorCompartilhado.setChecked(false);
			this.rowComissaoImpPadrao.setVisible(true);
			this.rowComissaoImpPadraoValores.setVisible(true);
		} else {
			this.rdComissaoImpPosteriorPadrao.setChecked(false);
			this.rdComissaoImpPosteriorCompartilhado.setChecked(true);
			this.rowComissaoImpVendaCompartilhada.setVisible(true);
			this.rowComissaoImpImpressaoCompartilhada.setVisible(true);
		}
	}

	/**
	 * Runs only on save, so switching radios keeps any typed values until the record is persisted.
	 */
	private void definirValoresCamposComissaoImpPosterior() {
		// For any model other than PADRAO, including null, the standard gap values and their
		// percentage flag are cleared; otherwise the four shared gap values are cleared.
		if (!ModeloComissaoImpressaoPosterior.PADRAO.equals(this.ptovtaComissao.getModeloComissaoImpressaoPosterior())) {
			this.ptovtaComissao.setValorImpressaoGap(null);
			this.ptovtaComissao.setValorImpressaoGapAlta(null);
			this.ptovtaComissao.setIndimpressaogapporc(false);
		} else {
			this.ptovtaComissao.setValorImpGapComp(null);
			this.ptovtaComissao.setValorImpGapCompAlta(null);
			this.ptovtaComissao.setValorVendaGapComp(null);
			this.ptovtaComissao.setValorVendaGapCompAlta(null);
		}
	}

	/**
	 * The radios change only the model and the visible rows; the values in the hidden rows are
	 * cleared later, on save.
	 */
	public void onClick$rdComissaoImpPosteriorPadrao() {
		this.ptovtaComissao.setModeloComissaoImpressaoPosterior(ModeloComissaoImpressaoPosterior.PADRAO);
		this.ativarDesativarCamposComissaoImpPosterior();
	}

	public void onClick$rdComissaoImpPosteriorCompartilhado() {
		this.ptovtaComissao.setModeloComissaoImpressaoPosterior(ModeloComissaoImpressaoPosterior.COMPARTILHADA);
		this.ativarDesativarCamposComissaoImpPosterior();
	}

	/**
	 * Blocks saving when an insurance box is checked and a percentage is also set; for example,
	 * seguroDev true with baixa 0 and alta 2.5 shows the warning and returns false, while both
	 * null or zero returns true.
	 */
	private boolean verificarCampos() throws InterruptedException {
		if (this.isCheckboxSeguroMarcado() && this.isCampoPercentualSeguroPreenchido()) {
			Messagebox.show(Labels.getLabel("editarPuntoVentaComissaoController.MSG.valorCamposSeguro"), 
					Labels.getLabel("editarPuntoVentaComissaoController.window.title", new String[] { ptovtaComissao.getEmpresaId().getNombempresa() }),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		return true;
	}

	private boolean isCheckboxSeguroMarcado() {
		// One checked flag is enough.
		return this.ptovtaComissao.getSeguroReceita() || this.ptovtaComissao.getSeguroDev();
	}

	private boolean isCampoPercentualSeguroPreenchido() {
		return !this.isNullOrZero(this.ptovtaComissao.getSeguroobrigatorioBaixa()) ||
			!this.isNullOrZero(this.ptovtaComissao.getSeguroobrigatorioAlta()); 
	}

	/**
	 * Null and any value MoneyHelper considers equal to zero both count as empty.
	 */
	private boolean isNullOrZero(BigDecimal valor) {
		return valor == null || MoneyHelper.isIgual(valor, BigDecimal.ZERO);
	}
	
}
