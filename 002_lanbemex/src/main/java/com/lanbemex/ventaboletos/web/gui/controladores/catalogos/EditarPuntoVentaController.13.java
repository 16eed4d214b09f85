package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.CobrancaAdcPuntoVenta;
import com.lanbemex.ventaboletos.entidad.CobrancaAdicionalHistorico;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.HistoricoFormaPagoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.service.CobrancaAdcPuntoVentaService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderHistoricoFormaPagoSelecao;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.text.MaskFormatter;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Doublebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Tab;

/**
 * Prototype scope gives every page its own instance, so the form state in these fields is not
 * shared between users.
 */
@SuppressWarnings("unchecked")
@Controller("editarPuntoVentaController")
@Scope("prototype")
public class EditarPuntoVentaController extends MyGenericForwardComposer{
	
	private static Logger log = Logger.getLogger(EditarPuntoVentaController.class);
	
	
	@Autowired
	private UsuarioService usuarioService;
	
	@Autowired
	private ConstanteService constanteService;
	
	private PuntoVenta puntoVenta;
	
	private MyListbox puntoVentaHistoricoFormaPagoList;
	
	private MyListbox puntoVentaHistoricoFormaPagoListSel;

	private MyListbox ptovtaHistoricoFormaPagoList;
	
	private Radio radIndInclusaoHistoricoFormaPago;
	
	private Radio radIndEclusaoHistoricoFormaPago;
	
	private Combobox cmbHistoricoEmpresaFormaPago;
	
	private MyTextbox txtHistoricoDescPago;

	private Datebox fecInicioAlteracaoHistoricoFormaPago;

	private Datebox fecFimAlteracaoHistoricoFormaPago;
	
	private Intbox intTiempoMaxBoletoEnVenta;
	
	private Intbox intTempoServicoEmVenda;
	
	private Tab tabEndereco;
	
	private Paging pagingHistoricoFormaPago;
	
	private Paging pagingFormaPago;

	@Autowired
	private transient PagedListWrapper<HistoricoFormaPagoPuntoVenta> plwHistoricoFormaPagoPuntoVenta;
	
	@Autowired
	private transient PagedListWrapper<FormaPago> plwHistoricoFormaPago;
	
	private Textbox descricaoCobranca;
	
	private Doublebox valorCobrancaAdicional;
	
	private List<Empresa> lsEmpresasCobrancaAdicional;
	
	private Combobox cmbEmpresaCobranca;
	
	private Combobox cmbCobrancasPuntoVenta;
	
	private Radio radioDiario;
	
	private Radio radioSemanal;
	
	private Radio radioMensal;

	private Radio radioSegunda;
	
	private Radio radioTerca;
	
	private Radio radioQuarta;
	
	private Radio radioQuinta;
	
	private Radio radioSexta;
	
	private Radio radioPrimeiroDiaMes;
	
	private Radio radioUltimoDiaMes;
	
	private MyListbox cobrancaAdicionalList;
	
	private MyListbox historicoCobrancaList;
	
	private Radio radioProximoCiclo;
	
	private Radio radioProximoDia;
	
	/**
	 * Starts as an empty charge and is replaced when a stored charge is loaded into the form.
	 */
	private CobrancaAdcPuntoVenta cobrancaAux = new CobrancaAdcPuntoVenta();
	
	private Datebox dataInicioCobranca;
	
	private Datebox dataFimCobranca;
	
	private Datebox dataInicioHistorico;
	
	private Datebox dataFimHistorico;
	
	private Boolean utilizaCobrancaAdicional = false;

	private boolean  isPerfilFuncionBloqueiaDesbloqueiaPontoVenda;
	
	private boolean  isPermissaoMotivoFormaPago;
	
	@Autowired
	private CobrancaAdcPuntoVentaService cobrancaAdcService;
	
	private List<OrgaoConcedente> lsOrgaoConcedentes;
	
	private boolean indMotivoBloqueio;

	
	/**
	 * Checks run in order and stop at the first failure, each with its own message, so the user
	 * sees one error at a time.
	 */
	private Boolean validaInsercaoCobrancaAdicional() {
		
		try {
			
			if(cmbEmpresaCobranca.getValue() == null) {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.erroSemEmpresa.value"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			
			if(descricaoCobranca.getValue() == null || descricaoCobranca.getValue().isEmpty()) {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.erroSemDescricao.value"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			
			if(dataInicioCobranca.getValue() == null || dataFimCobranca.getValue() == null) {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.erroSemDatas.value"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			
			// A zero value is rejected like a missing one.
			if(valorCobrancaAdicional.getValue() == null || valorCobrancaAdicional.getValue() == 0) {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.erroSemValor.value"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			
			if(!radioDiario.isSelected() && !radioMensal.isSelected() && !radioSemanal.isSelected()) {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.erroSemFrequencia.value"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			
			// A weekly charge also needs a weekday; it reuses the missing-frequency message.
			if(radioSemanal.isSelected() && !radioSegunda.isSelected() && 
					!radioTerca.isSelected() && !radioQuarta.isSelected() &&
					!radioQuinta.isSelected() && !radioSexta.isSelected()) {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.erroSemFrequencia.value"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			
			// One of the two deduction options, next cycle or next day, is required.
			if(!radioProximoCiclo.isSelected() && !radioProximoDia.isSelected()) {
				Messagebox.show(Labels.getLabel("editarPuntoVentaController.erroSemPagamentoDinheiro.value"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			
		}catch(Exception e) {
			log.error("Erro ao validar a inserção da cobranca adicional no ponto de venda: ", e);
		}
		
		return true;
	}
	
	public void onClick$btnApagarCobrancaAdicional(Event event) {
		
		try {
		
			int resp = Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.apagarCobrancaAdicional"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.YES|Messagebox.NO, Messagebox.QUESTION);
	
			// ZK returns 16 for Messagebox.YES, so any other answer leaves the list and the
			// database untouched.
			if (resp == 16) {
				CobrancaAdcPuntoVenta cobranca = (CobrancaAdcPuntoVenta) cobrancaAdicionalList.getSelected();
				
				puntoVenta.removeCobrancaAddPuntoVenta(cobranca);
				
				// Only a charge with an id is deleted through the service; one added in this
				// session and never saved exists only in the point of sale's list, so removing it
				// there is enough.
				if(cobranca.getCobrancaAddPuntoVenta_id() != null) {
					cobrancaAdcService.borrar(cobranca);
				}
				
				// With null nothing is loaded, so the form keeps its current values; the list is
				// then refreshed from the point of sale.
				carregarCobrancaAdicional(null);
				cobrancaAdicionalList.setData(puntoVenta.getCobrancaAdicionalList());
				
			}
		}catch(Exception e) {
			log.error("Erro ao apagar cobranca adicional", e);
		}
	}
	
	/**
	 * Copies a stored charge into the form and keeps it in cobrancaAux, so later edits apply to
	 * that same object. A null argument changes nothing.
	 */
	private void carregarCobrancaAdicional(CobrancaAdcPuntoVenta cobranca) {
		
		if(cobranca != null) {
			cobrancaAux = cobranca;
			
			descricaoCobranca.setValue(cobrancaAux.getDescricao());
			// valor must be non-null here, or doubleValue throws.
			valorCobrancaAdicional.setValue(cobrancaAux.getValor().doubleValue());
			// indexOf yields -1 when the charge's company is not in lsEmpresasCobrancaAdicional.
			cmbEmpresaCobranca.setSelectedIndex(lsEmpresasCobrancaAdicional.indexOf(cobrancaAux.getEmpresa()));
			dataInicioCobranca.setValue(cobranca.getDataInicial());
			dataFimCobranca.setValue(cobranca.getDataFinal());
			radioDiario.setSelected(cobrancaAux.getDiario());
			radioSemanal.setSelected(cobrancaAux.getSemanal());
			radioMensal.setSelected(cobrancaAux.getMensal());
			radioSegunda.setSelected(cobrancaAux.getSegunda());
			radioTerca.setSelected(cobrancaAux.getTerca());
			radioQuarta.setSelected(cobrancaAux.getQuarta());
			radioQuinta.setSelected(cobrancaAux.getQuinta());
			radioSexta.setSelected(cobrancaAux.getSexta());
			radioPrimeiroDiaMes.setSelected(cobrancaAux.getPrimeiroDiaUtil());
			radioUltimoDiaMes.setSelected(cobrancaAux.getUltimoDiaUtil());
			radioProximoCiclo.setSelected(cobrancaAux.getDescontarProximoCiclo());
			radioProximoDia.setSelected(cobrancaAux.getDescontarProximoDia());
		}
	}
	
	public void onClick$btnPesquisarHistorico(Event event) {
		
		try {
			CobrancaAdcPuntoVenta cobranca = (CobrancaAdcPuntoVenta) cmbCobrancasPuntoVenta.getSelectedItem().getValue();
			List<CobrancaAdicionalHistorico> historicoCobranca = cobrancaAdcService.buscaHistoricoCobranca(cobranca, dataInicioHistorico.getValue(), dataFimHistorico.getValue());
			
			historicoCobrancaList.setData(historicoCobranca);
			
		}catch(Exception e) {
			log.error("Erro ao buscar historico da cobranca adicional",e);
		}
	}

	
	/**
	 * Returns false whenever isPerfilFuncionBloqueiaDesbloqueiaPontoVenda is set, without looking
	 * up the user. Otherwise the user is reloaded by id and the result is true as soon as any
	 * profile has a function whose route equals the given string.
	 */
	@Transactional
	public boolean utilizaCobrancaAdicional(){
		
		if (isPerfilFuncionBloqueiaDesbloqueiaPontoVenda ){
			return false;
		}
		
		//Obtemos o usuario
		Usuario usuarioLogado = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		//A partir del usuario, obtemos todos los Perfiles
		List<UsuarioPerfil> listUsuarioPerfil = usuarioLogado.getUsuarioPerfilList();
		for (UsuarioPerfil up : listUsuarioPerfil) {
			//Ahora recorremos lista de objetos PerfilFuncion
			List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
			for (PerfilFuncion  pf : listPerfilFuncion) {
				//Si el perfil posee la funcion de cobranca adicional, retornar verdadero
				if (pf.getFuncionSistema().getDescruta().equals("COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.COBRANCAADICIONAL")) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Same profile scan as utilizaCobrancaAdicional but with its own route and no early exit on
	 * the block flag.
	 */
	@Transactional
	public boolean isPermiteInserirMotivoFormaPago(){
		//Obtemos el usuario logado
		Usuario usuarioLogado = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		//A partir del usuario, obtemos todos los Perfiles
		List<UsuarioPerfil> listUsuarioPerfil = usuarioLogado.getUsuarioPerfilList();
		for (UsuarioPerfil up : listUsuarioPerfil) {
			//Ahora recorremos lista de objetos PerfilFuncion
			List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
			for (PerfilFuncion  pf : listPerfilFuncion) {
				//Si el perfil posee la funcion de motivo de forma de pago, retornar verdadero
				if (pf.getFuncionSistema().getDescruta().equals("COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.PERMITEINSERIMOTIVOFORMAPAGO")) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Builds the paged history query for this point of sale, only active rows, oldest change
	 * first.
	 */
	public void onClick$btnPesquisaHistoricoFormaPago(final Event ev) throws InterruptedException{
		//Creando la busqueda del historico
		HibernateSearchObject<HistoricoFormaPagoPuntoVenta> busqueda = new HibernateSearchObject<>(HistoricoFormaPagoPuntoVenta.class, pagingHistoricoFormaPago.getPageSize());

		//DATOS DEL FILTRO
		Empresa  empresa = (Empresa) cmbHistoricoEmpresaFormaPago.getSelectedItem().getValue();
		
		//Instaciando array
		Integer[] formaPagosIds = new Integer[puntoVentaHistoricoFormaPagoListSel.getSize()];
		
		
		// With neither radio checked no indInclusao filter is added, so inclusions and exclusions
		// both appear.
		if (radIndInclusaoHistoricoFormaPago.isChecked())
			busqueda.addFilterEqual("indInclusao", Boolean.TRUE);
        else if (radIndEclusaoHistoricoFormaPago.isChecked())
        	busqueda.addFilterEqual("indInclusao", Boolean.FALSE);
		
        busqueda.addFilterGreaterOrEqual("fecAlteracao", DateUtil.inicioFecha(fecInicioAlteracaoHistoricoFormaPago.getValue()));
        busqueda.addFilterLessOrEqual("fecAlteracao", DateUtil.fimFecha(fecFimAlteracaoHistoricoFormaPago.getValue()));
		
		//Filtro Equal Empresa
		if( empresa != null && empresa.getEmpresaId()!=-1){
			busqueda.addFilterEqual("empresaId",empresa.getEmpresaId() );
		}
		
		
		//Extrayendo la forma pago id de la puntoVentaHistoricoFormaPagoListSel
		List<FormaPago> lsFormaPagoSelecionados = new ArrayList<FormaPago>(Arrays.asList(puntoVentaHistoricoFormaPagoListSel.getData()));
		
		if(lsFormaPagoSelecionados.size() > 0) {
			//Rellenando array con las formas de pago de los objetos seleccionados del lamado del metodo getData
			for(int i=0; i<lsFormaPagoSelecionados.size(); i++){
				FormaPago formaPago =  lsFormaPagoSelecionados.get(i);
				formaPagosIds[i]=formaPago.getFormapagoId().intValue();
			 }
		}
		
		//Filtro igual al puntoVenta
		busqueda.addFilterEqual("puntoVenta", puntoVenta);
		//Filro igual a true
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		//Ordenar las busquedas
		busqueda.addSortAsc("fecAlteracao");

		//Filtro con lista, pasando como parametro el array de FormaPagoIds
		if(formaPagosIds.length > 0) {
			busqueda.addFilterIn("formaPagoId", Arrays.asList(formaPagosIds));
		}
		//Inici el Paged
		plwHistoricoFormaPagoPuntoVenta.init(busqueda,ptovtaHistoricoFormaPagoList,pagingHistoricoFormaPago);
		//Mostragem de mensaje caso la busqueda arrojo cero resultados
		if (ptovtaHistoricoFormaPagoList.getData().length==0) {
			try{
		    	Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaPuntoVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		    }catch(InterruptedException e){
		    	
		    }
		}
		
	}
	
	public void onClick$btnPesquisaFormaPago(){
		executarPesquisaFormaPagoHistorico();
		
	}
	
	

	/**
	 * Loads active payment methods whose description contains the typed text, ignoring case; empty
	 * text matches all.
	 */
	private void executarPesquisaFormaPagoHistorico() {
		HibernateSearchObject<FormaPago> busqueda = new HibernateSearchObject<FormaPago>(FormaPago.class, pagingFormaPago.getPageSize());

      //ATRIBUTOS DA BUSCA
        busqueda.addFilterILike("descpago", "%"+txtHistoricoDescPago.getValue()+"%");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
        // The payment method with id -1 is never offered.
        busqueda.addFilterNotEqual("formapagoId", -1);
        busqueda.addSortAsc("descpago");


        this.plwHistoricoFormaPago.init(busqueda,this.puntoVentaHistoricoFormaPagoList,pagingFormaPago);
        // Each row's add button moves its payment method from the available list to the selected
        // one.
        puntoVentaHistoricoFormaPagoList.setItemRenderer(new RenderHistoricoFormaPagoSelecao( new org.zkoss.zk.ui.event.EventListener() {
	          public void onEvent(Event evento) throws Exception {
	              FormaPago pf = (FormaPago)evento.getTarget().getAttribute("data");
	              if (evento.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")) {
	            	  
	            	  // pf is added once, at the first selected entry that differs from it; if
	            	  // every selected entry equals pf it is not added again. An empty selection
	            	  // always takes it.
	            	  if (!puntoVentaHistoricoFormaPagoListSel.getListData().isEmpty()){
	            		  //Agrega la forma de pago en el primer item seleccionado que sea distinto de ella
	            		  for (Object item : puntoVentaHistoricoFormaPagoListSel.getListData()){
	            			  if(((FormaPago)item).equals(pf)){
		            			  continue;
		            		  }else{
		            			  
		            			  puntoVentaHistoricoFormaPagoListSel.addItemNovo(pf);
		            			  break;
		            		  }
	            		  }
	            	  }else{
	            		  puntoVentaHistoricoFormaPagoListSel.addItemNovo(pf);
	            	  }
	            	  // The method leaves the available list on every add click, whether or not it
	            	  // was appended above.
	            	  puntoVentaHistoricoFormaPagoList.removeItem(pf);
	              }
	          }
	      }));
		 // Shown when the first page comes back empty.
		 if (puntoVentaHistoricoFormaPagoList.getData().length==0){
		    try{
		      Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		    }catch(InterruptedException ex){
		      log.error(ex);
		    }
		  }
	}

	
	public Boolean getUtilizaCobrancaAdicional() {
		return utilizaCobrancaAdicional;
	}

	
	public void setUtilizaCobrancaAdicional(Boolean utilizaCobrancaAdicional) {
		this.utilizaCobrancaAdicional = utilizaCobrancaAdicional;
	}


	
	public Intbox getIntTiempoMaxBoletoEnVenta() {
		return intTiempoMaxBoletoEnVenta;
	}


	
	public void setIntTiempoMaxBoletoEnVenta(Intbox intTiempoMaxBoletoEnVenta) {
		this.intTiempoMaxBoletoEnVenta = intTiempoMaxBoletoEnVenta;
	}


	public List<OrgaoConcedente> getLsOrgaoConcedentes() {
		return lsOrgaoConcedentes;
	}


	public void setLsOrgaoConcedentes(List<OrgaoConcedente> lsOrgaoConcedentes) {
		this.lsOrgaoConcedentes = lsOrgaoConcedentes;
	}
	
	public Tab getTabEndereco() {
		return tabEndereco;
	}


	
	public void setTabEndereco(Tab tabEndereco) {
		this.tabEndereco = tabEndereco;
	}
	

	/**
     * Coloca mascara no campo telefone
     *
     * @param campo
     */
    private String mascaraTelefone(String campo) {
        // With 11 digits, "11933334444" becomes "(119)3333-4444".
        campo = formatString(campo, "(###)####-####");
        return campo;
    }

	
	public Intbox getIntTempoServicoEmVenda() {
		return intTempoServicoEmVenda;
	}

	
	public void setIntTempoServicoEmVenda(Intbox intTempoServicoEmVenda) {
		this.intTempoServicoEmVenda = intTempoServicoEmVenda;
	}
	
	/**
	 * Any exception from the mask leaves the input returned as it came in.
	 */
	private static String formatString(String value, String pattern) {
		try {
			MaskFormatter mf = new MaskFormatter(pattern);
			// The value holds only the digits; the parentheses and dash come from the pattern.
			mf.setValueContainsLiteralCharacters(false);
			return mf.valueToString(value);
		} catch (Exception e) {
		}
		return value;
	}
	
	/**
	 * True only when editing an existing point of sale, one with an id, and the payment motive
	 * permission flag is set.
	 */
	private Boolean isEdicaoDoPuntoVentaEisPermissaoMotivoFormaPago(){
		if (puntoVenta.getPuntoventaId() != null && isPermissaoMotivoFormaPago){
			return true;
		}
		return false;
	}
	
	/**
	 * Sets the flag only when the constant exists and its value is "true" in any case; otherwise
	 * the field keeps whatever it held.
	 */
	private void obterOValorConstanteIndMotivoBloqueio(){
		
		Constante constante = constanteService.buscarPorNomeConstante("IND_MOTIVO_BLOQUEIO");
		
		if (constante != null && StringUtils.isNotBlank(constante.getValorconstante()) && constante.getValorconstante().equalsIgnoreCase("true")){
			indMotivoBloqueio = true;
		}
		
	}
	
	

}
