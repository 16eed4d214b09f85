package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.CobrancaAdcPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Colonia;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoParamptovta;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.HistoricoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.InstiFinanceira;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.ParamRecoleccion;
import com.lanbemex.ventaboletos.entidad.PtoVtaUsuarioBancario;
import com.lanbemex.ventaboletos.entidad.PtovtaAgencia;
import com.lanbemex.ventaboletos.entidad.PtovtaAntecipacomissao;
import com.lanbemex.ventaboletos.entidad.PtovtaAntifraude;
import com.lanbemex.ventaboletos.entidad.PtovtaCatInd;
import com.lanbemex.ventaboletos.entidad.PtovtaComissao;
import com.lanbemex.ventaboletos.entidad.PtovtaDiversos;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;
import com.lanbemex.ventaboletos.entidad.PtovtaEstoque;
import com.lanbemex.ventaboletos.entidad.PtovtaHorario;
import com.lanbemex.ventaboletos.entidad.PtovtaTitular;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.UsuarioBancario;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.FechamentoParamptovtaService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.InstiFinanceiraService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.PtovtaComissaoService;
import com.lanbemex.ventaboletos.service.PtovtaTitularService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.service.UsuarioBancarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.FechamentoParamptovtaListItemRenderer;
import com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.PuntoVendaHistoricoBloqueioListItemRenderer;
import com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.PuntoVendaHistoricoFormaPagoListItemRenderer;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintPorcentagemAllowNull;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.render.FormaPagoDetRender;
import com.lanbemex.ventaboletos.web.utilerias.render.ParamRecoleccionRender;
import com.lanbemex.ventaboletos.web.utilerias.render.PtovtaAntecipacomissaoRender;
import com.lanbemex.ventaboletos.web.utilerias.render.PtovtaEmpresaRender;
import com.lanbemex.ventaboletos.web.utilerias.render.PtovtaEstoqueRender;
import com.lanbemex.ventaboletos.web.utilerias.render.PtovtaHorarioRender;
import com.lanbemex.ventaboletos.web.utilerias.render.PtovtaUsuarioBancarioRender;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCategoriaBloqueioVendaImpPosterior;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCobrancaAdcPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCobrancaAdcicionalHistorico;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEmpresaBloquear;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderHistoricoFormaPago;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderParadaPtoVtaCheckin;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPtoVtaSeguro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPtovtaAntifraude;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPtovtaCatInd;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPtovtaComissao;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPtovtaExcecaoMultaCanc;
import com.lanbemex.ws.utileria.RetornoTotvs;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.image.AImage;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Image;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Bandbox;

/**
 * The window for creating or editing a point of sale. Prototype scope gives each window its own
 * instance, so the state held in these fields is never shared between windows.
 */
@SuppressWarnings({ "unused", "unchecked" })
@Controller("editarPuntoVentaController")
@Scope("prototype")
public class EditarPuntoVentaController extends MyGenericForwardComposer{
	
	private static Logger log = Logger.getLogger(EditarPuntoVentaController.class);
	
	@Autowired
	private PuntoVentaService puntoVentaService;	
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;
	
	@Autowired
	private MonedaService monedaService;
	
	@Autowired
	private InstiFinanceiraService ptovtaBancoService;
	
	
	@Autowired
	private FormaPagoService formaPagoService;	
	
	@Autowired
	private UsuarioBancarioService usuarioBancarioService;
	
	@Autowired
	private PtovtaComissaoService ptovtaComissaoService;
	
	@Autowired
	private CategoriaService categoriaService;	
	
	@Autowired
	private FechamentoParamptovtaService fechamentoParamptovtaService;
	
	@Autowired
	private PtovtaTitularService ptovtaTitularService;
	
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	

	// Componentes
	private PuntoVenta puntoVenta;		
	private MyListbox puntoVentaList;		
		
	
	// Componentes
	private MyListbox puntoVentaHistoricoFormaPagoListSel;
	private MyListbox paramRecoleccionList;
	private MyListbox formaPagoList;
	private MyListbox ptovtaEmpresaList;//listar as empresas relacionadas a esse ptovta
	private MyListbox ptovtaEmpresasBloqueadasList;//listar as empresas bloqueadas relacionadas a esse ptovta
	private MyListbox ptovtaPtoVtaCheckinList;
	private MyListbox ptovtaPtoVtaSeguroList;
	private MyListbox ptovtaUsuarioBancarioList;
	private MyListbox ptovtaAntecipaList;
	private MyListbox ptovtaHorarioList;
	private MyListbox ptovtaEstoqueList;
	private MyListbox ptovtaComissaoList;
	private MyListbox ptovtaCatIndList;
	private List<PtovtaCatInd> ptovtaCatIndListTemp;
	private MyListbox fechamentoParamptovtaList;
	private MyListbox ptovtaHistoricoList;
	private MyListbox ptovtaHistoricoFormaPagoList;
	private MyListbox categoriasBloqImpPosteriorList;	
	private MyListbox empresaContaBancariaList;
	private MyListbox ptovtaAntifraudeList;
	private MyListbox ptovtaExcecaoMultaCancList;

	private Bandbox bbCategoria; 
	private List<Categoria> lsCategoriaBloquear;
	

	private List<Empresa> lsEmpresasBloquear;
	private List<Empresa> lsEmpresas;
	private List<Empresa> lsEmpresasSemTodos;
	private List<Empresa> lsEmpresasFormapago;
	private List<InstiFinanceira> lsBanco;	
	private List<TipoPuntoVenta> lsTipoPuntoVenta;
	private List<Moneda> lsMoneda;
	private List<Colonia> lsColonia;
	private List<FormaPago> lsFormaPago;
	private List<FormaPagoDet> lsFormaPagoDet;
	private List<ParamRecoleccion> lsParamRecoleccion;
	private List<UsuarioBancario> lsUsuarioBancario;
	private List<PtovtaEmpresa> lsPtovtaEmpresa;
	private List<PtoVtaUsuarioBancario> lsPtovtaUsuarioBancario;
	private List<PtovtaAntecipacomissao> lsAntecipacomissao;
	private List<PtovtaHorario> lsHorario;
	private List<Empresa> lsEmpresaComissao;
	private List<PtovtaEstoque> lsEstoque;
	private List<PtovtaComissao> lsPtovtaComissao;
	private List<String> lsLogFiles;

	
	private Radio radAprobacionAutorizado;
	private Radio radAprobacionLatente;
	private Radio radTotvsSi;
	private Radio radTotvsNo;
	private Radio radTotvsErro;
	private Radio radIndBloquear;
	private Radio radIndLiberar;
	
	private Button btnAdicionarEmpresaComissao;
	
	private Combobox cmbParada;
	private Combobox cmbBanco;
	private Combobox cmbPessoa;
	private Combobox cmbTipoConta;
	private Combobox cmbForm; 
	private Combobox cmbLote;
	private Combobox cmbCiudad;
	private Combobox cmbColonia;
	private Combobox cmbPosicao;
	private Combobox cmbReceita;
	private Combobox cmbEmpresas;
	private Combobox cmbTipoSocio;
	private Combobox cmbUsuarioEmpresa;
	
	
	private Button btnApagar;
	
	private MyTextbox txtNome;
	private MyTextbox txtNumFax;// O TXTTELEFONO E USADO COMO FAX	
	private MyTextbox txtNumAg;		
	private MyTextbox txtDigitoAg;
	private MyTextbox txtNumDoCPuntoVenta;
	private MyTextbox txtRazonSocial;

	private Datebox dateAbertura;
	private Datebox dateFechamento;
	
	// Imagem do ponto de venda
	private Image img;

	private Textbox txtNomeBanco;	
	private Textbox numtelefonodos;	
	private Textbox numtelefonouno;	
	
	private Checkbox checkInformatizada;	
	private Checkbox checkBilheteInfo;
	private Checkbox checkVendaInternet;
	private Checkbox checkTeleEntrega;
    private Checkbox checkDigitacao;
    private Checkbox checkBilhete;
	
	// Loads reference data, fills every tab from the point of sale passed in, and registers the
	// listeners. A new point of sale skips the parts that need a stored id.
	@SuppressWarnings({ "rawtypes" })
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		setCt(new ConstraintPorcentagemAllowNull()); 
		
		this.isPerfilFuncionBloqueiaDesbloqueiaPontoVenda = isPerfilFuncionBloqueiaDesbloqueiaPontoVenda();
		
		this.isPermissaoMotivoFormaPago = isPermiteInserirMotivoFormaPago();
		
		
		// Everything up to super.doAfterCompose works only on data. Component fields such as
		// radIndBloquear and bbCategoria are wired by that call, so no component may be used above
		// it.
		lsCategoriaSel = new HashSet<Categoria>();
		lsCategoriaBloquear = categoriaService.obtenerTodasCategoriasVisibles( );
		lsEmpresasBloquear = empresaService.obtenerTodos();
		lsEmpresasCobrancaAdicional = empresaService.obtenerTodos();
		lsEmpresas = obterEmpresasUsuarioLogadoComOpcaoTodas();
		lsEmpresasSemTodos = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsMoneda = monedaService.obtenerTodos();
		lsBanco = ptovtaBancoService.obtenerTodos();		
		lsColonia = new ArrayList<Colonia>();		
		lsFormaPago = formaPagoService.obtenerTodos();
		lsEmpresasFormapago = obterEmpresasUsuarioLogadoComOpcaoTodas();
		lsTipoPuntoVenta = tipoPuntoVentaService.obtenerTodosExceto(new Short [] {TipoPuntoVenta.TODOS});
		lsUsuarioBancario = usuarioBancarioService.obtenerTodos();
		lsLogFiles = getLogFiles();
		
		// The point of sale is passed in by the window that opened this one. It must not be null,
		// because it is read below without a check. A null id means a new point of sale.
		puntoVenta = (PuntoVenta)Executions.getCurrent().getArg().get("puntoVenta");
		
		// Uses the object passed in, before it is reloaded by id below.
		lsTodasCobrancas = cobrancaAdcService.buscarTodasAsCobrancas(puntoVenta);
		
		lsOrgaoConcedentes = orgaoConcedenteService.obtenerTodos();
		
		
		super.doAfterCompose(comp);
		
		if(puntoVenta.getIndBloqueiaTipoPassagem()){
			radIndBloquear.setSelected(true);
		}else{
			radIndLiberar.setSelected(true);
		}
		
		bbCategoria.addEventListener("onChanging", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {				
				autoCompleteBandbox(((InputEvent) (Object) event).getValue());			
			}
		});
		
		inserirItensLista(lsCategoriaBloquear);
		
		// The percentage constraint set above is attached here, because the textbox exists only
		// after super.doAfterCompose.
		getTxtTaxaConvenienciaPorc().setConstraint(getCt());
		
		// Seleciona o banco da agencia apos a renderizacao da combobox
		cmbBanco.addEventListener("onAfterRender", new EventListener() {
			
			@Override
			public void onEvent(Event arg0) throws Exception {

				cmbBanco.setSelectedIndex(lsBanco.indexOf(puntoVenta.getAgenciaId().getInstiFinanceiraId()));
				
			}
		});
		
		utilizaCobrancaAdicional = utilizaCobrancaAdicional();
		
		
		aplicarMascara();
		
		popularCombobox(cmbTipoConta, cmbPessoa, cmbForm, cmbLote, cmbPosicao, cmbReceita, cmbEmpresas,cmbUsuarioEmpresa,
				cmbEmpresaCobranca, cmbCobrancasPuntoVenta,
				cmbTipoSocio
				);
		
		
		ptovtaEmpresasBloqueadasList.setItemRenderer(new RenderEmpresaBloquear());
		
		ptovtaPtoVtaCheckinList.setItemRenderer(new RenderParadaPtoVtaCheckin());
		
		ptovtaPtoVtaSeguroList.setItemRenderer(new RenderPtoVtaSeguro());

		cobrancaAdicionalList.setItemRenderer(new RenderCobrancaAdcPuntoVenta());

		historicoCobrancaList.setItemRenderer(new RenderCobrancaAdcicionalHistorico());
		
		ptovtaCatIndList.setItemRenderer(new RenderPtovtaCatInd());
		ptovtaCatIndListTemp = new ArrayList<PtovtaCatInd>();

		
		
		ptovtaHistoricoList.setItemRenderer(new PuntoVendaHistoricoBloqueioListItemRenderer());	
		
		categoriasBloqImpPosteriorList.setItemRenderer(new RenderCategoriaBloqueioVendaImpPosterior() );
		
		ptovtaHistoricoFormaPagoList.setItemRenderer(new PuntoVendaHistoricoFormaPagoListItemRenderer());
		
		// Clicking an entry removes that payment method from the selection.
		puntoVentaHistoricoFormaPagoListSel.setItemRenderer(new RenderHistoricoFormaPago(new EventListener() {
			
			@Override
			public void onEvent(Event arg0) throws Exception {
				
				FormaPago pf = (FormaPago) arg0.getTarget().getAttribute("data");
					
					
					// The loop stops right after removeItem, so it never goes on iterating a list
					// that has just changed. The history search is run again without the removed
					// payment method.
					for (Object formaPago : puntoVentaHistoricoFormaPagoListSel.getListData()) {
						
						if(((FormaPago)formaPago).equals(pf)) {						
							
							puntoVentaHistoricoFormaPagoListSel.removeItem(pf);
							
							executarPesquisaFormaPagoHistorico();	
							
							break;
						}
					}
				}
			
		}));
		
		
		cobrancaAdicionalList.addEventListener("onDoubleClick", new EventListener(){

			@Override
			public void onEvent(Event event) throws Exception {
				CobrancaAdcPuntoVenta cobranca = (CobrancaAdcPuntoVenta) cobrancaAdicionalList.getSelected();
				carregarCobrancaAdicional(cobranca);
			}
			
		});
		
		ptovtaComissaoList.setItemRenderer(new RenderPtovtaComissao());
		
		ptovtaComissaoList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				PtovtaComissao ptovtaComissao = (PtovtaComissao) ptovtaComissaoList.getSelected();
				abrirPtovtaComissao(ptovtaComissao);
			}
		});
		
		// Reformats the phone number each time its value changes.
		numtelefonodos.addEventListener("onChange", new EventListener(){

			@Override
			public void onEvent(Event event) throws Exception {
				numtelefonodos.setValue(mascaraTelefone(numtelefonodos.getValue()));
				
			}
			
		});
		
		numtelefonouno.addEventListener("onChange", new EventListener(){

			@Override
			public void onEvent(Event event) throws Exception {
				numtelefonouno.setValue(mascaraTelefone(numtelefonouno.getValue()));
				
			}
			
		});
		
		txtNumFax.addEventListener("onChange", new EventListener(){

			@Override
			public void onEvent(Event event) throws Exception {
				txtNumFax.setValue(mascaraTelefone(txtNumFax.getValue()));
				
			}
			
		});
		
		try {	
			
			fechamentoParamptovtaList.setItemRenderer(new FechamentoParamptovtaListItemRenderer());
			
			
			if (puntoVenta.getPuntoventaId() !=null) {
				// Reloads the point of sale by its id, replacing the object passed in. The size()
				// calls that follow do nothing except touch each collection so that it is loaded
				// now, while the entity has just been read.
				puntoVenta = puntoVentaService.obtenerID(puntoVenta.getPuntoventaId());
				puntoVenta.getLsFormaPagoDet().size();
				puntoVenta.getLsParamRecoleccion().size();
				puntoVenta.getLsPtovtaEmpresa().size();
				puntoVenta.getPtovtaAntecipacomissaoList().size();
				puntoVenta.getPtovtaEstoqueList().size();
				puntoVenta.getPtovtaHorarioList().size();
				puntoVenta.getLsPtovtaUsuarioBancario().size();

				//Lista de empresas que ainda não esta setada no ponto de venta.
				lsEmpresaComissao = empresaService.buscarNotInPuntoVtaComissao(puntoVenta);
				
				//Lista de ptovtacomissoes do ponto de venta

				lsPtovtaComissao = ptovtaComissaoService.buscarByPuntaVenta(puntoVenta);
				
				// Commissions can only be added once the point of sale exists.
				btnAdicionarEmpresaComissao.setDisabled(false);
				
				
				ptovtaComissaoList.setData(lsPtovtaComissao);

				
				ptovtaEmpresasBloqueadasList.setData(puntoVenta.getPtovtaEmpresaBloqueadaList());
				
				ptovtaPtoVtaCheckinList.setData(puntoVenta.getPtovtaCheckinList());
				
				ptovtaPtoVtaSeguroList.setData(puntoVenta.getPtovtaSeguroList());
				
				ptovtaCatIndList.setData(puntoVenta.getPtovtaCatIndList());	
				// A separate list that holds the same PtovtaCatInd entries the point of sale had
				// when the window opened.
				ptovtaCatIndListTemp.addAll(puntoVenta.getPtovtaCatIndList());
				
				
				
				List<HistoricoPuntoVenta> lsHistoricoPuntoVentaOrdenada = puntoVenta.getHistoricoPuntoVentaList();
				
				// Sorts the entity's own list in place by block date, oldest first. Every entry
				// must have a fecBloqueio for compareTo to work.
				Collections.sort(lsHistoricoPuntoVentaOrdenada, new Comparator() {
					public int compare(Object o1, Object o2) {
						HistoricoPuntoVenta c1 = (HistoricoPuntoVenta) o1;
						HistoricoPuntoVenta c2 = (HistoricoPuntoVenta) o2;
						return c1.getFecBloqueio().compareTo(c2.getFecBloqueio());
					}
				});
				
				ptovtaHistoricoList.setData(lsHistoricoPuntoVentaOrdenada);
				
				ptovtaHistoricoFormaPagoList.setData(puntoVenta.getHistoricoFormaPagoPuntoVentaList());
				
				categoriasBloqImpPosteriorList.setData(puntoVenta.getCategoriaBloqImpPosteriorList());
				
				cobrancaAdicionalList.setData(puntoVenta.getCobrancaAdicionalList());
				
				if(puntoVenta.getColonia() != null){
					cmbCiudad.setText(puntoVenta.getColonia().getCiudad().getNombciudad());
					cmbColonia.setText(puntoVenta.getColonia().getDesccolonia());
				}
				
				if(puntoVenta.getNumfax() != null){
					txtNumFax.setValue(puntoVenta.getNumfax());// O TXTTELEFONO E USADO COMO FAX
				}
				
				// A stored number that the textbox constraint rejects throws WrongValueException.
				// The field is then cleared and the user is asked to type it again, and loading
				// continues.
				try {
					if(puntoVenta.getNumtelefonouno() != null){
						numtelefonouno.setValue(puntoVenta.getNumtelefonouno());
					}
				}catch (WrongValueException e) {
					numtelefonouno.setValue("");
					Messagebox.show("Telefone fora do padrão, Preencha novamente",
							Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
				}
					
				try {
					if(puntoVenta.getNumtelefonodos() != null){
						numtelefonodos.setValue(puntoVenta.getNumtelefonodos());
					}
				}catch (WrongValueException e) {
					numtelefonodos.setValue("");
					Messagebox.show("Celular fora do padrão, Preencha novamente",
							Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
				}
				
				
				
				if(puntoVenta.getNumDoCPuntoVenta() !=null){
					txtNumDoCPuntoVenta.setValue(puntoVenta.getNumDoCPuntoVenta());
				}
				
				if(puntoVenta.getRazonSocial() !=null){
					txtRazonSocial.setValue(puntoVenta.getRazonSocial());
				}
				
				List<FechamentoParamptovta> params = fechamentoParamptovtaService.buscaParametrosPorPuntoventa(puntoVenta);
				fechamentoParamptovtaList.setData(params);
				
				// A null flag leaves the checkbox in its page default. The same rule applies to
				// the other nullable flags below.
				if( puntoVenta.getIndBloqueaCancTrocaPassNormal() != null ) {
					if(puntoVenta.getIndBloqueaCancTrocaPassNormal()){
						checkCancelaPassNormal.setChecked(true);
					}else{
						checkCancelaPassNormal.setChecked(false);
					}
				}

				
				if( puntoVenta.getIndBloqueaCancTrocaPTA() != null ) {
					if(puntoVenta.getIndBloqueaCancTrocaPTA()){
						checkCancelaPTA.setChecked(true);
					}else{
						checkCancelaPTA.setChecked(false);
					}
				}
				
				if( puntoVenta.getIndRepassaUTR() != null ) {
					if(puntoVenta.getIndRepassaUTR()){
						checkUTRRepasse.setChecked(true);
					}else{
						checkUTRRepasse.setChecked(false);
					}
				}
				
				if( puntoVenta.getTipoSocio() != null && puntoVenta.getTipoSocio() != null) {
					cmbTipoSocio.setValue(puntoVenta.getTipoSocio().toString());
				}
				
				if(puntoVenta.getTitularId() != null){
					// Replaces the titular with the one read by its id, whose image is shown
					// further down.
					puntoVenta.setTitularId(ptovtaTitularService.obtenerID(puntoVenta.getTitularId().getPtovtaTitularId()));
				}
						
			}
			
			
			
			puntoVentaList = (MyListbox)Executions.getCurrent().getArg().get("puntoVentaList");			
			
			// "A" checks Autorizado and "L" checks Latente. Any other value leaves both radios
			// unchecked.
			if(puntoVenta.getPuntoventaId() != null && puntoVenta.getStatusaprobacion() != null){
					if(puntoVenta.getStatusaprobacion().equals("A")){
						radAprobacionAutorizado.setChecked(true);
					}else if(puntoVenta.getStatusaprobacion().equals("L")){
						radAprobacionLatente.setChecked(true);
					}
			}
			
			// Records the status as it was when the window opened. If neither approval radio is
			// checked, for example for a new point of sale or an unknown status, the value is "L".
			statusAprobacionInicial = ( radAprobacionAutorizado.isChecked() )? "A" : "L";
			
			obterOValorConstanteIndMotivoBloqueio();
			
			// The block reason row is shown only when obterOValorConstanteIndMotivoBloqueio has
			// set indMotivoBloqueio.
			if (indMotivoBloqueio) {				
				
				rowMotivoBloqueio.setVisible(true);
			}
			
			
			if(puntoVenta.getPuntoventaId() == null){
				
				// A new point of sale starts with today as its opening date.
				dateAbertura.setValue(new Date());
				
			}else{
				
				motivoBloqueio.setValue(puntoVenta.getMotivoBloqueio());
				
				if(puntoVenta.getAgenciaId()!=null ){

					if(puntoVenta.getAgenciaId().getInstiFinanceiraId()!=null){
						
						txtNomeBanco.setText(puntoVenta.getAgenciaId().getInstiFinanceiraId().getCodigo());
						
					}
						
					if(puntoVenta.getAgenciaId().getPessoa()!=null){
						
						// These indexes assume the item order that popularCombobox gives
						// cmbPessoa: "F" is 0 and "J" is 1. Any other value leaves the selection
						// as it is.
						if(puntoVenta.getAgenciaId().getPessoa().equals("F")){
							
							cmbPessoa.setSelectedIndex(0);
							
						}else if( puntoVenta.getAgenciaId().getPessoa().equals("J") ){
							
							cmbPessoa.setSelectedIndex(1);
							
						}				
					}				
							
					if( puntoVenta.getAgenciaId().getTipo() != null ){
							
							// These indexes assume the item order of cmbTipoConta: "CC" is 0 and
							// "P" is 1.
							if(puntoVenta.getAgenciaId().getTipo().equals("CC")){
								
								cmbTipoConta.setSelectedIndex(0);
								
							}else if(puntoVenta.getAgenciaId().getTipo().equals("P")){
							
								cmbTipoConta.setSelectedIndex(1);
							
							}
					 }
						
				}else{
					
					// An existing point of sale without an agency gets an empty one, so that later
					// code can fill it in.
					puntoVenta.setAgenciaId(new PtovtaAgencia());
						
				}
					
				if(puntoVenta.getDateAbertura()!=null){
					dateAbertura.setValue(puntoVenta.getDateAbertura());
				}
					
					// The closing date row is shown only for a point of sale in Latente status.
					if(radAprobacionLatente.isChecked()){
						
						dateFechamento.setValue(puntoVenta.getDateFechamento());
						rowDateFechamento.setVisible(true);
					}
			}
			
			if(puntoVenta.getPuntoventaId() != null){
				
				if(puntoVenta.getIndIntegracion() != null){
				
					if(puntoVenta.getIndIntegracion().equals(RetornoTotvs.TipoRetorno.CONCLUIDA.getValor())){
						radTotvsSi.setChecked(true);
						
					}else if(puntoVenta.getIndIntegracion().equals(RetornoTotvs.TipoRetorno.JA_CADASTRADA.getValor())){
						radTotvsNo.setChecked(true);
						
					}else if(puntoVenta.getIndIntegracion().equals(RetornoTotvs.TipoRetorno.ERRO.getValor())){
						radTotvsErro.setChecked(true);
					}
				}
				
				// The value "ISENTO" marks the point of sale as exempt and locks the state
				// registration field.
				if(puntoVenta.getNumIEPuntoVenta() != null && puntoVenta.getNumIEPuntoVenta().equals("ISENTO")){
					ckIsento.setChecked(true);
					txtNumIEPuntoVenta.setDisabled(true);
					
				}
			
				// An agency number such as "1234-5" fills txtNumAg with "1234" and txtDigitoAg
				// with "5". With no hyphen, reading agenciaComp[1] throws; the empty catch ignores
				// it, so txtNumAg keeps the whole number and the digit stays unchanged. A null
				// number leaves both fields empty.
				try{
					
					String agencia = (puntoVenta.getAgenciaId() == null) ? "" : puntoVenta.getAgenciaId().getNumagencia();
					
					String[] agenciaComp = (agencia == null) ? null :  agencia.split("-");
					
					txtNumAg.setValue( (agencia == null) ? "" : agenciaComp[0]);
					
					txtDigitoAg.setValue( (agencia == null) ? "" : agenciaComp[1]);
					
				}catch(Exception e){
					
				}
					
			}
				
			if(puntoVenta.getPuntoventaId() != null){
				
				if(puntoVenta.getDiversosId()!=null){	
					
					if(puntoVenta.getDiversosId().getInformatizada()!=null){
						if(puntoVenta.getDiversosId().getInformatizada()){
							checkInformatizada.setChecked(true);
						}else{
							checkInformatizada.setChecked(false);
						}
					}

					if(puntoVenta.getDiversosId().getBilheteInfo()!=null){
						if(puntoVenta.getDiversosId().getBilheteInfo()){
							checkBilheteInfo.setChecked(true);
						}else{
							checkBilheteInfo.setChecked(false);
						}
					}
					
					if(puntoVenta.getDiversosId().getPosicao()!= null){
						
						// These indexes assume the item order of cmbPosicao: "FEL" is 0 and "EL"
						// is 1.
						if(puntoVenta.getDiversosId().getPosicao().equals("FEL")){
							cmbPosicao.setSelectedIndex(0);
						}else if(puntoVenta.getDiversosId().getPosicao().equals("EL")){
							cmbPosicao.setSelectedIndex(1);
						}
					
					}
				
					if(	puntoVenta.getDiversosId().getVendaInternet() != null){
						if(puntoVenta.getDiversosId().getVendaInternet()){
							checkVendaInternet.setChecked(true);
						}else{
							checkVendaInternet.setChecked(false);
						}
					}
				
					if(puntoVenta.getDiversosId().getTeleEntrega() != null){
						if(puntoVenta.getDiversosId().getTeleEntrega()){
							checkTeleEntrega.setChecked(true);
						}else{
							checkTeleEntrega.setChecked(false);
						}
					}

                if(puntoVenta.getDiversosId().getDigitacaoSeq() != null){
                    if(puntoVenta.getDiversosId().getDigitacaoSeq()){
                        checkDigitacao.setChecked(true);
                    }else{
                        checkDigitacao.setChecked(false);
                    }
                }
                
                if(puntoVenta.getDiversosId().getTrabalhaBilhete() != null){
                    if(puntoVenta.getDiversosId().getTrabalhaBilhete()){
                        checkBilhete.setChecked(true);
                    }else{
                        checkBilhete.setChecked(false);
                    }
                }
					

				if( puntoVenta.getDiversosId().getOfpsPropria() != null ) {
					if(puntoVenta.getDiversosId().getOfpsPropria()){
						checkOfpsPropria.setChecked(true);
					}else{
						checkOfpsPropria.setChecked(false);
					}
				}
				
				if( puntoVenta.getDiversosId().getOfpsTerceiros() != null ) {
					if(puntoVenta.getDiversosId().getOfpsTerceiros()){
						checkOfpsTerceiros.setChecked(true);
					}else{
						checkOfpsTerceiros.setChecked(false);
					}
				}
				
					
				}else{
					// An existing point of sale without a Diversos record gets an empty one, so
					// that the checkboxes have an object to write to.
					puntoVenta.setDiversosId(new PtovtaDiversos());
				}
				
			}
			
			
			if(puntoVenta.getPuntoventaId()!=null){
				
				if(puntoVenta.getTitularId()!=null){
					
					
					if(puntoVenta.getTitularId().getImagem() != null){
						
						// The titular's stored image bytes are shown in the picture component.
						img.setContent(new AImage("imagem", puntoVenta.getTitularId().getImagem()));
					}
					
				}else{
					
					// An existing point of sale without a titular gets an empty one.
					puntoVenta.setTitularId(new PtovtaTitular());
					
				}
			
			}
				
			
			formaPagoList.setItemRenderer(new FormaPagoDetRender());
			// Each missing collection becomes an empty list. The ls* fields hold the entity's own
			// list, not a copy, so adding to or removing from them through the listboxes changes
			// puntoVenta directly.
			if(puntoVenta.getLsFormaPagoDet() == null){
				puntoVenta.setLsFormaPagoDet(new ArrayList<FormaPagoDet>());
			}
			lsFormaPagoDet = puntoVenta.getLsFormaPagoDet();
			formaPagoList.setData(lsFormaPagoDet);
			
			
			paramRecoleccionList.setItemRenderer(new ParamRecoleccionRender());
			if(puntoVenta.getLsParamRecoleccion() == null){
				puntoVenta.setLsParamRecoleccion(new ArrayList<ParamRecoleccion>());
			}
			lsParamRecoleccion = puntoVenta.getLsParamRecoleccion();
			paramRecoleccionList.setData(lsParamRecoleccion);
			
			
			ptovtaEmpresaList.setItemRenderer(new PtovtaEmpresaRender());

			ptovtaEmpresaList.addEventListener("onDoubleClick", new EventListener() {
				
				@Override
				public void onEvent(Event event) throws Exception {
					PtovtaEmpresa ptovtaEmpresa = (PtovtaEmpresa) ptovtaEmpresaList.getSelected();
					
					editarPtovtaEmpresa(ptovtaEmpresa);
				}
				
			});
			
			if(puntoVenta.getLsPtovtaEmpresa() == null){
				puntoVenta.setLsPtovtaEmpresa(new ArrayList<PtovtaEmpresa>());
			}
			lsPtovtaEmpresa = puntoVenta.getLsPtovtaEmpresa();
			ptovtaEmpresaList.setData(lsPtovtaEmpresa);
			
			
			ptovtaAntecipaList.setItemRenderer(new PtovtaAntecipacomissaoRender());
			if(puntoVenta.getPtovtaAntecipacomissaoList() == null){
				puntoVenta.setPtovtaAntecipacomissaoList(new ArrayList<PtovtaAntecipacomissao>());
			}
			lsAntecipacomissao = puntoVenta.getPtovtaAntecipacomissaoList();
			ptovtaAntecipaList.setData(lsAntecipacomissao);
			
			
			ptovtaHorarioList.setItemRenderer(new PtovtaHorarioRender());
			if(puntoVenta.getPtovtaHorarioList() == null){
				puntoVenta.setPtovtaHorarioList(new ArrayList<PtovtaHorario>());
			}
			lsHorario = puntoVenta.getPtovtaHorarioList();
			ptovtaHorarioList.setData(lsHorario);
			
			
			ptovtaEstoqueList.setItemRenderer(new PtovtaEstoqueRender());
			if(puntoVenta.getPtovtaEstoqueList() == null){
				puntoVenta.setPtovtaEstoqueList(new ArrayList<PtovtaEstoque>());
			}
			lsEstoque = puntoVenta.getPtovtaEstoqueList();
			ptovtaEstoqueList.setData(lsEstoque);
			
			
			ptovtaUsuarioBancarioList.setItemRenderer(new PtovtaUsuarioBancarioRender());
			if(puntoVenta.getLsPtovtaUsuarioBancario() == null){
				puntoVenta.setLsPtovtaUsuarioBancario(new ArrayList<PtoVtaUsuarioBancario>());
			}
			
			lsPtovtaUsuarioBancario = puntoVenta.getLsPtovtaUsuarioBancario();
			ptovtaUsuarioBancarioList.setData(lsPtovtaUsuarioBancario);
			
			// Deleting is offered only for a point of sale that is already stored.
			if(puntoVenta.getPuntoventaId() == null){
				btnApagar.setVisible(false);
			}else{
				if(puntoVenta.getParada() != null){
					cmbParada.setText(puntoVenta.getParada().getDescparada());
				}
			}
			
			// Allows several rows to be selected, starting with an empty list.
			empresaContaBancariaList.setMultiple(true);
			empresaContaBancariaList.setData(new ArrayList(0));
			
			
		} catch (Exception e) {

			log.error("Punto de Venta: ", e);
			
				Messagebox.show(Labels.getLabel("MSG.Error"),
						Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
						Messagebox.ERROR);
			
		}
		
		txtNome.focus();
		
		// This code is outside the try, so it runs even when loading failed.
		if (this.puntoVenta.getValidaTempoParaImpressao() != null ) {
			txtTempoParaImpressao.setDisabled( !this.puntoVenta.getValidaTempoParaImpressao() );
		} 
		
		ptovtaAntifraudeList.setItemRenderer( new RenderPtovtaAntifraude() );
		// A null list is replaced by an empty one, so that setData always receives a list.
		ptovtaAntifraudeList.setData( 
				this.puntoVenta.getPtovtaAntifraudes() == null ? Collections.<PtovtaAntifraude>emptyList() :
						this.puntoVenta.getPtovtaAntifraudes() );
		
		ptovtaAntifraudeList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				PtovtaAntifraude a = (PtovtaAntifraude) ptovtaAntifraudeList.getSelected();
				verPtovtaAntifraude( a ); 
			}
		});
		
		ptovtaExcecaoMultaCancList.setItemRenderer( new RenderPtovtaExcecaoMultaCanc() );
		ptovtaExcecaoMultaCancList.setData( 
				this.puntoVenta.getPtovtaExcecaoMultaCancList() == null ? Collections.emptyList() :
						this.puntoVenta.getPtovtaExcecaoMultaCancList() );
		
		// The collection tab is visible only when the profile allows it.
		tabRecoleccion.setVisible( isPerfilFuncionRecollecion() );
		
		validaPerfilFuncionBloqueiaDesbloqueiaPontoVenda();
		
		// Splits a pasted "latitude, longitude" pair on a comma with optional surrounding spaces.
		// For example, "-23.55 , -46.63" gives latitude -23.55 and longitude -46.63, stored as
		// floats in the two separate fields and on the entity. The combined field is then cleared.
		// Text with any other number of parts is left as it is. A part that is not a number makes
		// BigDecimal throw.
		txtLatitudeLongitude.addEventListener("onChanging", new EventListener() {
			@Override
			public void onEvent(Event event)
					throws Exception {
				if (event instanceof InputEvent) {
					InputEvent inputEvent = (InputEvent) event;
					if (inputEvent.getValue() != null) {
						List<String> coordinates = Arrays.asList(inputEvent.getValue().split("\\s*,\\s*"));
						if (!coordinates.isEmpty() && coordinates.size() == 2) {
							Float latitude = new BigDecimal(coordinates.get(0)).floatValue();
							Float longitude = new BigDecimal(coordinates.get(1)).floatValue();
							txtLatitude.setValue(String.valueOf(latitude));
							txtLongitude.setValue(String.valueOf(longitude));
							txtLatitudeLongitude.setValue(null);
							txtLatitudeLongitude.setText(null);
							puntoVenta.setLatitude(latitude);
							puntoVenta.setLongitude(longitude);
							event.stopPropagation();
						}
					}
				}
			}
		});
		// The interest option is shown only when the point of sale has a company and that company
		// enables interest per point of sale.
		checkIndVendaComJuros.setVisible(puntoVenta.getEmpresa() == null ? false : puntoVenta.getEmpresa().getIndJurosCreditoPorPontoVenda());
		lbIndVendaComJuros.setVisible(puntoVenta.getEmpresa() == null ? false : puntoVenta.getEmpresa().getIndJurosCreditoPorPontoVenda());
	}


}
