/*
 * Drives a ZK screen for bulk voucher legalization. The user enters a voucher number range, a
 * carrier, a legalized value and an optional origin and destination. The legalize button validates
 * these fields, builds the contract-group ids the logged user may act on and passes everything to
 * voucherService.legalizar. Uploading a CSV file instead fills the same result list through
 * voucherService.lerArquivo. Both paths end in posLegalizacao, which stores the rows in
 * voucherList, fills missing origin and destination descriptions, and shows the list, paging and
 * print button. The print button then builds a filter summary and opens the report window over
 * whatever rows voucherList holds.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.LegalizadorGrupoContrato;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLegalizacaoMassiva;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.service.LegalizadorGrupoContratoService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.PerfilFuncionService;
import com.lanbemex.ventaboletos.service.TransportadoraService;
import com.lanbemex.ventaboletos.service.VoucherService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.VoucherVO;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPadrao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring create a new instance each time the bean is requested, so the
 * widget references and result rows held below belong to one screen.
 */
@Controller("legalizacaoMassivaController")
@Scope("prototype")
public class LegalizacaoMassivaController extends MyGenericForwardComposer  {
	
	/**
	 * Label key for the generic error text shown when a handler catches an exception that is not a
	 * BusinessException.
	 */
	private static final String ERROR = "MSG.Error";
	/**
	 * Functionality key passed to perfilFuncionService.usuarioPossuiPermissaoFuncionalidade; its
	 * result decides whether groups with no active legalizer are added and whether the -1 entry is
	 * used.
	 */
	private static final String DESCRUTA = "COM.LANBEMEX.ADMINISTRACION.GUI.CONFIGURACIONECCOMERCIALES.USUARIOLEGALIZADOR";

	private static Logger log = Logger.getLogger(LegalizacaoMassivaController.class);
	
	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Label key used as the title of every message box, of the report and of the report window.
	 */
	private static final String TITULO = "legalizacaoMassivaController.window.title";
	
	/**
	 * Separator placed between each label and value in the report filter text.
	 */
	private static final String ESPACO = " ";
	
	@Autowired
	private VoucherService voucherService;

	@Autowired
	private ParadaService paradaService;

	@Autowired
	private TransportadoraService transportadoraService;
	
	@Autowired
	private PerfilFuncionService perfilFuncionService;
	
	@Autowired
	private LegalizadorGrupoContratoService legalizadorGrupoContratoService;
	
	@Autowired
	private GrupoContratoService grupoContratoService;
	
    /** Variaveis */
    private MyListbox voucherList;
    /**
     * Kept hidden or shown by the flow: posLegalizacao makes this button, pagingLegalizar and
     * voucherList visible once rows exist.
     */
    private Button btnImprimir;
    private Paging pagingLegalizar;
    /**
     * Together with txtNumInicial this bounds the voucher range; validaCampos rejects the request
     * when either box is empty.
     */
    private Longbox txtNumInicial;
    private Longbox txtNumFinal;
    private Textbox txtNumContrato;
    private Textbox txtNit;
    private Textbox txtNome;
    /**
     * Holds the name of the last uploaded file; when it is not empty, imprimirLegalizacao replaces
     * the whole filter text with the file name.
     */
    private Textbox txtArquivo;
    private Combobox cmbOrigem;
    private Combobox cmbDestino;
    private Button btnLegalizar;
    private Combobox cmbTransportadora;
    /**
     * Required by validaCampos and passed unchanged to voucherService.legalizar.
     */
    private Decimalbox txtValorLegalizado;
    
    /**
     * Carrier list read from transportadoraService in doAfterCompose and exposed through
     * getLsTransportadora.
     */
    private List<Transportadora> lsTransportadora;

    @Override
    public void doAfterCompose(Component comp) throws Exception {

    	// The carrier list is set before super.doAfterCompose runs, so it is already present
    	// during the superclass composition step.
    	this.setLsTransportadora(transportadoraService.obtenerTodos());

    	super.doAfterCompose(comp);
    	 
    	// Rows are drawn by RenderPadrao for VoucherVO, so setData must receive VoucherVO
    	// instances, as both legalizar and lerArquivo return.
    	voucherList.setItemRenderer(new RenderPadrao<VoucherVO>(VoucherVO.class));
        // A double click on a row opens that voucher in the edit window; getSelected returns null
        // when no row is chosen, and verVoucher ignores that case.
        voucherList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				VoucherVO voucher = (VoucherVO) voucherList.getSelected();
				verVoucher(voucher);
			}
		});

    }
    
    private void verVoucher(VoucherVO voucher) {

		if (voucher == null) {
			return;
		}
		
		Map args = new HashMap();
		args.put("voucherId", voucher.getVoucherId());
		// The editor receives only the voucher id under the key voucherId and opens modally over
		// this screen.
		openWindow("/gui/configuraciones_comerciales/negcorporativos/editarVoucher.zul", Labels.getLabel("editarVoucherController.window.title"), args, MODAL);

	}

    /**
     * Bound by the ZK naming convention to clicks on btnLegalizar. Validation runs first so that
     * executaLegalizacao can read the selected carrier without a null check.
     */
    public void onClick$btnLegalizar(Event ev) throws InterruptedException {
    	try {
    		validaCampos();
    		executaLegalizacao();
    	} catch (BusinessException bex) {
    		Messagebox.show(bex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
    	} catch (Exception ex) {
    		// Unexpected failures are logged and the user sees only the generic error label, not
    		// the exception text.
    		log.error(ex.getMessage());
    		Messagebox.show(Labels.getLabel(ERROR), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
    	}
    }
    
    public void onClick$btnImprimir(Event ev) throws InterruptedException {
    	try {
    		// Printing is refused with the noData message when the listbox data is null or holds
    		// fewer than two entries.
    		if (this.voucherList.getData() == null || this.voucherList.getData().length <= 1) {
    			throw new BusinessException("legalizacaoMassivaController.MSG.noData");
    		}
        	imprimirLegalizacao();
    	} catch (BusinessException bex) {
    		Messagebox.show(bex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
    	} catch (Exception ex) {
    		log.error(ex.getMessage());
    		Messagebox.show(Labels.getLabel(ERROR), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
    	}
    }

	/**
	 * Imprime a legalização em forma de relatório que pode ser exportado
	 * @throws Exception
	 */
	private void imprimirLegalizacao() throws Exception {
    	// Report parameters: TITULO and USUARIO for the header, FILTROS for the summary text, and
    	// numContrato, valorLegalizado, origem and destino as separate values.
    	Map<String, Object> parametros = new HashMap<String, Object>();
    	StringBuilder filtro = new StringBuilder();
    	
    	parametros.put("TITULO", Labels.getLabel(TITULO));
    	parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario());
    	
    	filtro.append(Labels.getLabel("label.numInicial"));
    	filtro.append(ESPACO);
    	filtro.append(this.txtNumInicial.getValue());
    	
    	filtro.append(ESPACO);
    	filtro.append(Labels.getLabel("label.numFinal"));
    	filtro.append(ESPACO);
    	filtro.append(this.txtNumFinal.getValue());
		
    	filtro.append(ESPACO);
		// The carrier name enters the filter text only when a carrier is selected; for example,
		// selecting a carrier makes the text read "<numInicial label> 1 <numFinal label> 50
		// <carrier label> <name> ".
		Comboitem transp = this.cmbTransportadora.getSelectedItem();
		if (transp != null) {
	    	filtro.append(Labels.getLabel("label.transportadora"));
	    	filtro.append(ESPACO);
			Transportadora tra = (Transportadora) transp.getValue();
			filtro.append(tra.getNomeTransportadora());
	    	filtro.append(ESPACO);
		}
		
    	filtro.append(Labels.getLabel("label.numContrato"));
    	filtro.append(ESPACO);
    	// The contract number is passed as its own report parameter; only its label is appended to
    	// the filter text.
    	parametros.put("numContrato", this.txtNumContrato.getValue());

		filtro.append(ESPACO);
    	filtro.append(Labels.getLabel("label.valorLegalizado"));
    	filtro.append(ESPACO);
    	parametros.put("valorLegalizado", this.txtValorLegalizado.getValue());

    	filtro.append(ESPACO);
		// Origin and destination are handled the same way: when selected, the label goes into the
		// filter text and the stop description goes into its own parameter.
		Comboitem ori = this.cmbOrigem.getSelectedItem();
		if (ori != null) {
	    	filtro.append(Labels.getLabel("label.origem"));
	    	filtro.append(ESPACO);
			Parada orig = (Parada) ori.getValue();
	    	parametros.put("origem", orig.getDescparada());
	    	filtro.append(ESPACO);
		}
		
		Comboitem des = this.cmbDestino.getSelectedItem();
		if (des != null) {
	    	filtro.append(Labels.getLabel("label.destino"));
	    	filtro.append(ESPACO);
			Parada dest = (Parada) des.getValue();
	    	parametros.put("destino", dest.getDescparada());
	    	filtro.append(ESPACO);
		}

    	// After a CSV import the filter built so far is discarded with setLength(0), so the report
    	// names only the source file.
    	if (StringUtils.isNotEmpty(this.txtArquivo.getValue())) {
    		filtro.setLength(0);
    		filtro.append(Labels.getLabel("label.importadoDe"));
    		filtro.append(ESPACO);
    		filtro.append(this.txtArquivo.getValue());
    		filtro.append(ESPACO);
    	}
    	
    	parametros.put("FILTROS", filtro.toString());
    	
	    final Map<String, Object> args = new HashMap<String, Object>();
	    // The report receives the current listbox rows, so it prints exactly what the last
	    // legalization or upload produced.
	    RelatorioLegalizacaoMassiva relatorio = new RelatorioLegalizacaoMassiva(parametros, null);
	    relatorio.setLsDadosRelatorio(this.voucherList.getListData());
	    args.put("relatorio", relatorio);
	    openWindow("/component/reportView.zul", Labels.getLabel(TITULO), args, MODAL);
	    
    }

    /**
     * On leaving the NIT box, a non-empty value is looked up with buscarPorNit. A match is
     * selected in the carrier combo and focus moves to the contract number; no match shows the
     * not-found message. An empty or null NIT does nothing.
     */
    public void onBlur$txtNit(Event ev) throws InterruptedException {
    	
    	if (this.txtNit.getValue() != null && !this.txtNit.getValue().isEmpty()) {
    		Transportadora transp = transportadoraService.buscarPorNit(this.txtNit.getValue());
	        if (transp != null) {
	        	// seleciona a transportadora encontrada
	        	selecionaCombo(transp, this.cmbTransportadora);
	        	
	        	this.txtNumContrato.setFocus(true);
	        } else {
	        	// mensagem de nit não encontrado
	        	Messagebox.show(Labels.getLabel("legalizacaoMassivaController.MSG.nitNaoEncontrado"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
	        }
    	}
    	
    }

    /**
     * Executa a legalização
     */
	private void executaLegalizacao() {
		// Safe to dereference because validaCampos has already thrown when no carrier is selected.
		Transportadora transportadora = (Transportadora) this.cmbTransportadora.getSelectedItem().getValue();

		Parada origem = null;
		Comboitem orig = this.cmbOrigem.getSelectedItem();
		if (orig != null) {
			origem = (Parada) orig.getValue();
		}
		Parada destino = null;
		Comboitem dest = this.cmbDestino.getSelectedItem();
		if (dest != null) {
			destino = (Parada) dest.getValue();
		}
		
		// Contract-group ids passed to legalizar are built from the user's legalizer records and
		// the permission flag.
		List<Long> contratosId = new ArrayList<Long>();
		
		Integer usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();
		Boolean usuarioTienePermiso = perfilFuncionService.usuarioPossuiPermissaoFuncionalidade(usuarioId, DESCRUTA);
		List<LegalizadorGrupoContrato> listLegalizadorGrupoContratos = legalizadorGrupoContratoService.buscarLegalizadorPorUsuarioId(usuarioId);
		// With legalizer records, the list holds their groups plus, with the permission, groups
		// lacking an active legalizer. Without records and without the permission, it is the
		// single value -1. Without records but with the permission, it stays empty. Example:
		// records for groups 7 and 9 and no permission give [7, 9].
		if (listLegalizadorGrupoContratos != null && !listLegalizadorGrupoContratos.isEmpty()) {
			contratosId.addAll(getGrupoContrato(listLegalizadorGrupoContratos, usuarioId, usuarioTienePermiso));
		} else if(!usuarioTienePermiso){
			contratosId.add((long) -1);
		}
		
		// The returned rows replace the list contents; empty origin or destination values are
		// passed as null.
		List<VoucherVO> processamento = voucherService.legalizar(
				this.txtNumInicial.getValue(),
				this.txtNumFinal.getValue(),
				this.txtNumContrato.getValue(),
				transportadora,
				this.txtValorLegalizado.getValue(),
				origem,
				destino,
				contratosId);
		posLegalizacao(processamento);
	}

	/**
	 * Colocações pós legalização
	 * @param processamento
	 */
	private void posLegalizacao(List<VoucherVO> processamento) {
    	// Shared by the legalize and upload paths; rows are stored before preencheComplemento,
    	// which reads them back through getListData.
    	this.voucherList.setData(processamento);
    	preencheComplemento();
    	this.pagingLegalizar.setVisible(true);
    	this.voucherList.setVisible(true);
    	this.btnImprimir.setVisible(true);
	}

	/**
	 * Validações dos dados
	 * @throws BusinessException
	 */
	private void validaCampos() throws BusinessException {
		// Range bounds, legalized value and carrier are mandatory; contract number, NIT, origin
		// and destination are not checked here.
		if (this.txtNumInicial.getValue() == null || this.txtNumFinal.getValue() == null || 
				(this.txtValorLegalizado.getValue() == null) ||
				this.cmbTransportadora.getSelectedItem() == null) {
			throw new BusinessException("legalizacaoMassivaController.MSG.camposObrigatorios");
		}
    }

	/**
	 * Preenche a descrição de origem e destino em cada uma das linhas da lista para montar exportação
	 */
	private void preencheComplemento() {
		// Only rows missing the origin or the destination description trigger a lookup; the result
		// is read with the origin at index 0 and the destination at index 1, and an empty result
		// leaves the row unchanged.
		for (Object item: this.voucherList.getListData()) {
	    	VoucherVO obj = (VoucherVO) item;
	    	if ((StringUtils.isEmpty(obj.getDescOrigem()) || StringUtils.isEmpty(obj.getDescDestino()))) {
	    		List<String> origemDestino = paradaService.buscarDescOrigemDestino(obj.getOrigenId(), obj.getDestinoId());
	    		if (!origemDestino.isEmpty()) {
	    			obj.setDescOrigem(origemDestino.get(0));
	    			obj.setDescDestino(origemDestino.get(1));
	    		}
	    	}
		}
	}

	/**
	 * Rotina de upload
	 * @param event
	 * @throws InterruptedException
	 */
    public void onUpload(UploadEvent event) throws InterruptedException {
    	try {

    		Media media = event.getMedia();
    		
    		// The extension check ignores case, so "DADOS.CSV" is accepted, while a file without
    		// the .csv ending raises the invalid-extension message.
    		if( !media.getName().toLowerCase().endsWith(".csv")) {
    			throw new BusinessException("legalizacaoMassivaController.MSG.extensaoInvalida");
    		}
    		
    		// The whole file is read as text and parsed by lerArquivo; a null or empty result
    		// changes nothing on screen and shows no message.
    		List<VoucherVO> processamento = voucherService.lerArquivo(media.getStringData());
    		
    		if (processamento != null && !processamento.isEmpty()) {
    			// The file name is stored so that a later print shows the imported-from filter.
    			this.txtArquivo.setText(media.getName());
    			posLegalizacao(processamento);
				Messagebox.show(Labels.getLabel("label.arquivoProcessado"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
    		}
    	} catch (BusinessException bex) {
    		Messagebox.show(bex.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
    	} catch (Exception ex) {
    		Messagebox.show(Labels.getLabel(ERROR), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
    	}
    }
    
	/**
	 * Obtem o grupo contrato Id para o qual pode legalizar se possui registro de legalização para ele
	 * 
	 * @param listLegalizadorGrupoContratos
	 * @param usuarioId
	 * @param permiso
	 * @return
	 */
	private List<Long> getGrupoContrato(List<LegalizadorGrupoContrato> listLegalizadorGrupoContratos, Integer usuarioId, Boolean permiso) {
		
		// Collects group ids from the user's legalizer records and, when permiso is true, adds
		// every group returned by buscarGruposSinLegalizadorActivo.
		List<Long> listgruposContrato = new ArrayList<Long>();
		System.out.println("getGrupoContrato...");
		/** 
		 * Pesquisa grupoContrato relacionados a este usuario legalizador 
		 */
		if (listLegalizadorGrupoContratos != null && !listLegalizadorGrupoContratos.isEmpty()) {
			for (LegalizadorGrupoContrato leGrupoContrato : listLegalizadorGrupoContratos) {
				// Ids are appended in record order, and no duplicates are removed; an id in both
				// sources appears twice in the result.
				listgruposContrato.add(leGrupoContrato.getGrupoContrato().getGrupoContratoId());
			}
		}
		
		System.out.println("A los que pertenece... listgruposContrato:"+listgruposContrato.size());
		
		/** 
		 * Se possui permiso de vizualizar os que ainda não foram associados a outros usuarios legalizadores
		 */
		if (permiso) {
			System.out.println("permiso:"+permiso);
			// Only reached with the permission; a null or empty result from the service adds
			// nothing.
			List<GrupoContrato> grupoContratos = grupoContratoService.buscarGruposSinLegalizadorActivo();
			if (grupoContratos != null && !grupoContratos.isEmpty()) {
				for (GrupoContrato grupoContrato : grupoContratos) {
					listgruposContrato.add(grupoContrato.getGrupoContratoId());
				}
			}
		}
		
		System.out.println("permiso listgruposContrato:"+listgruposContrato.size());
		
		return listgruposContrato;
	}


	/**
	 * The getters and setters below expose the injected services, the wired widgets and the
	 * carrier list as bean properties.
	 */
	public VoucherService getVoucherService() {
		return voucherService;
	}

	public ParadaService getParadaService() {
		return paradaService;
	}

	public TransportadoraService getTransportadoraService() {
		return transportadoraService;
	}

	public PerfilFuncionService getPerfilFuncionService() {
		return perfilFuncionService;
	}

	public LegalizadorGrupoContratoService getLegalizadorGrupoContratoService() {
		return legalizadorGrupoContratoService;
	}

	public GrupoContratoService getGrupoContratoService() {
		return grupoContratoService;
	}

	public MyListbox getVoucherList() {
		return voucherList;
	}

	public Button getBtnImprimir() {
		return btnImprimir;
	}

	public Paging getPagingLegalizar() {
		return pagingLegalizar;
	}

	public Longbox getTxtNumInicial() {
		return txtNumInicial;
	}

	public Longbox getTxtNumFinal() {
		return txtNumFinal;
	}

	public Textbox getTxtNumContrato() {
		return txtNumContrato;
	}

	public Textbox getTxtNit() {
		return txtNit;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public Textbox getTxtArquivo() {
		return txtArquivo;
	}

	public Combobox getCmbOrigem() {
		return cmbOrigem;
	}

	public Combobox getCmbDestino() {
		return cmbDestino;
	}

	public Button getBtnLegalizar() {
		return btnLegalizar;
	}

	public Combobox getCmbTransportadora() {
		return cmbTransportadora;
	}

	public Decimalbox getTxtValorLegalizado() {
		return txtValorLegalizado;
	}

	public List<Transportadora> getLsTransportadora() {
		return lsTransportadora;
	}

	public void setVoucherService(VoucherService voucherService) {
		this.voucherService = voucherService;
	}

	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}

	public void setTransportadoraService(TransportadoraService transportadoraService) {
		this.transportadoraService = transportadoraService;
	}

	public void setPerfilFuncionService(PerfilFuncionService perfilFuncionService) {
		this.perfilFuncionService = perfilFuncionService;
	}

	public void setLegalizadorGrupoContratoService(LegalizadorGrupoContratoService legalizadorGrupoContratoService) {
		this.legalizadorGrupoContratoService = legalizadorGrupoContratoService;
	}

	public void setGrupoContratoService(GrupoContratoService grupoContratoService) {
		this.grupoContratoService = grupoContratoService;
	}

	public void setVoucherList(MyListbox voucherList) {
		this.voucherList = voucherList;
	}

	public void setBtnImprimir(Button btnImprimir) {
		this.btnImprimir = btnImprimir;
	}

	public void setPagingLegalizar(Paging pagingLegalizar) {
		this.pagingLegalizar = pagingLegalizar;
	}

	public void setTxtNumInicial(Longbox txtNumInicial) {
		this.txtNumInicial = txtNumInicial;
	}

	public void setTxtNumFinal(Longbox txtNumFinal) {
		this.txtNumFinal = txtNumFinal;
	}

	public void setTxtNumContrato(Textbox txtNumContrato) {
		this.txtNumContrato = txtNumContrato;
	}

	public void setTxtNit(Textbox txtNit) {
		this.txtNit = txtNit;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	public void setTxtArquivo(Textbox txtArquivo) {
		this.txtArquivo = txtArquivo;
	}

	public void setCmbOrigem(Combobox cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}

	public void setCmbDestino(Combobox cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public void setBtnLegalizar(Button btnLegalizar) {
		this.btnLegalizar = btnLegalizar;
	}

	public void setCmbTransportadora(Combobox cmbTransportadora) {
		this.cmbTransportadora = cmbTransportadora;
	}

	public void setTxtValorLegalizado(Decimalbox txtValorLegalizado) {
		this.txtValorLegalizado = txtValorLegalizado;
	}

	public void setLsTransportadora(List<Transportadora> lsTransportadora) {
		this.lsTransportadora = lsTransportadora;
	}

}
