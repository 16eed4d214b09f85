package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;
import com.lanbemex.ventaboletos.entidad.Colonia;
import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.HistoricoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.InstiFinanceira;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.ParamRecoleccion;
import com.lanbemex.ventaboletos.entidad.PtoVtaUsuarioBancario;
import com.lanbemex.ventaboletos.entidad.PtovtaAgencia;
import com.lanbemex.ventaboletos.entidad.PtovtaAntecipacomissao;
import com.lanbemex.ventaboletos.entidad.PtovtaCatInd;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresaContaBancaria;
import com.lanbemex.ventaboletos.entidad.PtovtaEstoque;
import com.lanbemex.ventaboletos.entidad.PtovtaHorario;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.TipoSocio;
import com.lanbemex.ventaboletos.exception.IntegracionException;
import com.lanbemex.ventaboletos.exception.ValidacionCampoException;
import com.lanbemex.ventaboletos.service.NodoService;
import com.lanbemex.ventaboletos.service.PtoVtaUsuarioBancarioService;
import com.lanbemex.ventaboletos.service.PtovtaEmpresaContaBancariaService;
import com.lanbemex.ventaboletos.service.PtovtaEmpresaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintNoEmpty;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ws.utileria.RetornoTotvs;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Doublebox;
import org.zkoss.zul.Image;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Timebox;

/**
 * Controller that edits a sales point. The save action reads the form fields,
 * checks them, fills the sales point and its linked records, then saves it or
 * reports the error.
 */
@Controller("editarPuntoVentaController")
@Scope("prototype")
public class EditarPuntoVentaController extends MyGenericForwardComposer {

	
	private static Logger log = Logger.getLogger(EditarPuntoVentaController.class);

	
	@Autowired
	private PuntoVentaService puntoVentaService;
	
	@Autowired
	private NodoService nodoService;
	
	@Autowired
	private PtovtaEmpresaService ptovtaEmpresaService;

	@Autowired
	private PtovtaEmpresaContaBancariaService ptovtaEmpresaContaBancariaService;
	
	@Autowired
	private PtoVtaUsuarioBancarioService ptoVtaUsuarioBancarioService;
	
	
    
    private PuntoVenta puntoVenta;
    
    private MyListbox puntoVentaList;
    
    private MyListbox formaPagoList;
    
    private List<PtovtaCatInd> ptovtaCatIndListTemp;
    
    private List<FormaPagoDet> lsFormaPagoDet;
    
    private List<ParamRecoleccion> lsParamRecoleccion;
    
    private List<PtovtaEmpresa> lsPtovtaEmpresa;
    
    private List<PtoVtaUsuarioBancario> lsPtovtaUsuarioBancario;
    
    private List<PtovtaAntecipacomissao> lsAntecipacomissao;
    
    private List<PtovtaHorario> lsHorario;
    
    private List<PtovtaEstoque> lsEstoque;
    
    private Radio radAprobacionAutorizado;
    
    private Radio radAprobacionLatente;
    
    private Radio radIndBloquear;
    
    private MyComboboxPuntoVenta cmbPuntoVentaPadre;
    
    private Combobox cmbEmpresa;
    
    private Combobox cmbOrgaoConcedente;
    
    private Combobox cmbParada;
    
    private Combobox cmbPtoVtaCheckinParada;
    
    private Combobox cmbTipoPontoVenta;
    
    private Combobox cmbMoneda;
    
    private Combobox cmbBanco;
    
    private Combobox cmbPessoa;
    
    private Combobox cmbTipoConta;
    
    private Combobox cmbCiudad;
    
    private Combobox cmbColonia;
    
    private Combobox cmbConexion;
    
    private Combobox cmbUsuarioBancario;
    
    private Combobox cmbTipoSocio;
    
    
    private MyTextbox txtNome;
    
    private MyTextbox txtNumFax;
    
    private MyTextbox txtCompl;
    
    private MyTextbox txtNumAg;
    
    private MyTextbox txtDigitoAg;
    
    private MyTextbox txtConta;
    
    private MyTextbox txtDigito;
    
    private MyTextbox txtBilhetes;
    
    private MyTextbox txtCarga;
    
    private MyTextbox txtTitularNome;
    
    private MyTextbox txtTitularCpf;
    
    private MyTextbox txtTitularRg;
    
    private MyTextbox txtTitularEmissor;
    
    private Datebox dateAbertura;
    
    private Datebox dateFechamento;
    
    private MyTextboxDecimal txtAntecipRetem;
    
    private MyTextboxDecimal txtAntecipPercentual;
    
    private Image img;
    
    private Intbox txtMaxCancelacion;
    
    private Textbox txtNumPtoVta;
    
    private Textbox numtelefonodos;
    
    private Textbox numtelefonouno;
    
    private Timebox txtTempoParaImpressao;
    
    private Checkbox ckValidarTempoParaImpressao;
    
    private Textbox motivoBloqueio;
    
    private Textbox descCorreo;
    
    private String statusAprobacionInicial = "";
    
    private Doublebox txtMaximoTaxaConveniencia;
    
    private boolean isPermissaoMotivoFormaPago;
    
    private List<OrgaoConcedente> lsOrgaoConcedentes;

	private boolean indMotivoBloqueio; 
    
	


	

	@SuppressWarnings("deprecation")
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
    	
    	
    	// Le os valores para disparar a validacao das constraints dos campos
    	
    	txtMaxCancelacion.getValue(); 
    	
    	
    	
		// These reads sit outside the try block, so a constraint failure here ends the handler
		// before anything on the sales point is changed, and the generic catch below never sees
		// it.
		txtNome.getValue();
    	txtNumPtoVta.getValue();
    	txtNumFax.getValue();
    	txtCompl.getValue();
    	txtNumAg.getValue();
    	txtConta.getValue();
    	txtCarga.getValue();
    	txtAntecipRetem.getValue();
    	txtAntecipPercentual.getValue(); 
    	numtelefonodos.getValue();
    	numtelefonouno.getValue();
    	
    	
    	// The block reason is required for a new sales point, and for an existing one only when
    	// the approval radio differs from the status it had when loaded.
    	if(indMotivoBloqueio) {
       		if(puntoVenta.getPuntoventaId() != null) {
        		
        		// "A" is the authorized radio and anything else counts as "L", the same codes
        		// stored at the end of the save.
        		String statusAprobacionAtual = radAprobacionAutorizado.isChecked() ? "A" : "L";
        		
        		if(!statusAprobacionAtual.equals(this.statusAprobacionInicial)) {    		
        			motivoBloqueio.setConstraint("no empty");
        			motivoBloqueio.getValue();
        		}
        		
        	
        	} else {
        		
        		motivoBloqueio.setConstraint("no empty");
    			motivoBloqueio.getValue();
    		
        	}
    	}
    	
    	getTxtTaxaConvenienciaPorc().getValue();
    	
    	
    	// compareTo returning 1 means the percentage is strictly above zero. Only then is the
    	// maximum convenience fee required; zero or empty leaves it optional.
    	if(getTxtTaxaConvenienciaPorc().getValue() != null && (getTxtTaxaConvenienciaPorc().getValue()).compareTo(BigDecimal.ZERO) == 1) {
    		txtMaximoTaxaConveniencia.setConstraint("no empty");
    		txtMaximoTaxaConveniencia.getValue();
    		
    	}
    	
    	
    	
    	cmbEmpresa.getValue();
    	cmbParada.getValue();
    	cmbPtoVtaCheckinParada.getValue();
    	cmbTipoPontoVenta.getValue();
    	cmbMoneda.getValue();
    	// Setting the constraint right before the read makes neighbourhood and stop mandatory on
    	// every save, whatever the page declared.
    	cmbColonia.setConstraint("no empty");
    	cmbColonia.getValue();
    	cmbCiudad.getValue();
    	cmbBanco.getValue();
    	cmbPessoa.getValue();
    	cmbTipoConta.getValue();
    	cmbParada.setConstraint("no empty");
    	cmbParada.getValue();
    	
    	puntoVenta.setIndBloqueiaTipoPassagem(radIndBloquear.isSelected());
    	
    	// Valida E-MAIL
    	if (!validarEmail()) {	    		
    		if(descCorreo.getText() != null  && !descCorreo.getText().trim().isEmpty()) {
	    		Messagebox.show(Labels.
						getLabel("editarTipoPuntoVentaController.MSG.emailInvalido"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
    		} else {
    			Messagebox.show(Labels.
						getLabel("editarPuntoVentaController.MSG.emailObrigatorio"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
    		}
    		
    		descCorreo.focus();
    		 
    		return;
    	}
    	
    	// If any holder field or the image is filled, the CPF becomes mandatory and the holder is
    	// stamped active with the current user. This assumes getTitularId() is not null then. With
    	// all of them empty, the holder is dropped.
    	if (!(txtTitularNome.getValue().isEmpty() &&
        		txtTitularRg.getValue().isEmpty() &&
        		txtTitularEmissor.getValue().isEmpty() &&
        		img.getContent() == null)) {
        	txtTitularCpf.setConstraint(new ConstraintNoEmpty());
        	txtTitularCpf.getValue();
    		puntoVenta.getTitularId().setActivo(true);
        	puntoVenta.getTitularId().setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        	puntoVenta.getTitularId().setFecmodif(Calendar.getInstance().getTime());
        } else {
        	puntoVenta.setTitularId(null);
        }
    	
    	validarDiversos();
	    	
    	// Example: agency "1234" with digit "5" gives "1234-5"; a blank digit gives just "1234".
    	String numagencia = txtNumAg.getValue() +
    						(StringUtils.isBlank(txtDigitoAg.getValue()) ? "" : "-"+txtDigitoAg.getValue());

    	
    	// Dados bancarios da agencia
    	if ( puntoVenta.getAgenciaId()!=null ) {
    		puntoVenta.getAgenciaId().setNumagencia(numagencia);
    		puntoVenta.getAgenciaId().setBilhetes(txtBilhetes.getValue());
    		puntoVenta.getAgenciaId().setCarga(txtCarga.getValue());
    		puntoVenta.getAgenciaId().setDigito(txtDigito.getValue());
    		puntoVenta.getAgenciaId().setNumconta(txtConta.getValue());
    	}
    	
    	// seta punto de venta padre
    	if(puntoVenta.getPuntoVentaPadre() == null && !cmbPuntoVentaPadre.getValue().isEmpty()) {
    		cmbPuntoVentaPadre.getValue(true);
    	}
    	if (cmbPuntoVentaPadre.getValue().isEmpty()) {
    		puntoVenta.setPuntoVentaPadre(null);
    	}


    	// Verifica se Número Punto de Venta ya existe
    	List<PuntoVenta> lsPuntoVenta = puntoVentaService.buscaPuntoVenta(txtNumPtoVta.getValue());
    	// The number may already exist only on this same record. For a new sales point the id is
    	// null, so any match blocks the save.
    	if ( !lsPuntoVenta.isEmpty() ) {
    		boolean exists = CollectionUtils.exists(lsPuntoVenta, new Predicate() {
				
				public boolean evaluate(Object object) {
					 return ((PuntoVenta) object).getPuntoventaId().equals(puntoVenta.getPuntoventaId());
				}
			});
    		
    		if(!exists) {
    		
        		Messagebox.show(Labels.getLabel("editarPuntoVentaController.registroNumPtoVtaExiste"),
    					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
    					Messagebox.EXCLAMATION);
    			return;
    		}
    	}
    	
    	if(ckValidarTempoParaImpressao.isChecked() && txtTempoParaImpressao.getValue() == null) {
    		Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.informarTempoMinimo.value"),
					Labels.getLabel("editarPuntoVentaController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
    		txtTempoParaImpressao.focus();
    		return;
    	}
    	try {
	    	// Each of these checks only shows a message. The window stays open and execution falls
	    	// through to the combobox reset at the end.
	    	if ( puntoVenta.getEmpresa() == null ) {
				Messagebox.show(Labels.
						getLabel("editarPuntoVentaController.MSG.empresa"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
	    	}
	    	else if ( puntoVenta.getTipoPuntoVenta()==null ) {
				Messagebox.show(Labels.
						getLabel("editarPuntoVentaController.MSG.punto"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
	    	}
	    	else if ( puntoVenta.getMoneda()==null ) {
	    		Messagebox.show(Labels.
						getLabel("editarPuntoVentaController.MSG.moneda"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
	    	}
	    	else if ( lsFormaPagoDet==null || lsFormaPagoDet.isEmpty() ) {
				Messagebox.show(Labels.
						getLabel("editarPuntoVentaController.MSG.formaDePago"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
	    	}
	    	else { 
	    		// An empty connection clears both the connection and the bank user, because a bank
	    		// user has no meaning without it.
	    		if (cmbConexion.getValue().equals("")) {
					puntoVenta.setConexionBancaria(null);
					puntoVenta.setUsuarioBancario(null);
				}
	    		if (cmbUsuarioBancario.getValue() == null) {
	    			puntoVenta.setUsuarioBancario(null);
	    		}
	    		
		    	if ( cmbColonia.getSelectedItem()!=null ) {
		    		Colonia descCol = ((Colonia)cmbColonia.getSelectedItem().getValue());
		    		puntoVenta.setColonia(descCol);
		    	}
				
				// A commission object without an id is detached so an empty, unsaved commission is
				// not persisted with the sales point.
				if(puntoVenta.getComissaoId() != null && puntoVenta.getComissaoId().getPtovtaComissaoId() == null) {
					puntoVenta.setComissaoId(null);
				}

				
				// Links removed from active companies are gathered here and physically deleted
				// later, after the company list has been rebuilt.
				List<PtovtaEmpresaContaBancaria> contasBancariasExcluidas = new ArrayList<>(0);
				
				
				
				for (PtovtaEmpresa emp : lsPtovtaEmpresa) {
					if(emp.getActivo()) {
						//Cria o vinculo do PTOVTA para as contas ainda nao vinculadas
						for (EmpresaContaBancaria ecc : emp.getContasBancaria()) {
							
							// Accounts without an id cannot be matched against existing links, so
							// they are neither linked nor used for comparison.
							if(ecc.getEmpresaContaBancariaId()  == null) {
								continue;
							}
							
							boolean existe = false;
							for (PtovtaEmpresaContaBancaria pto : emp.getLsPtovtaEmpresaContaBancaria()) {
								// Matching is by account id. Example: company accounts {10, 11}
								// with links {10} gain a new active link for 11.
								if(pto.getEmpresaContaBancaria() != null && pto.getEmpresaContaBancaria().getEmpresaContaBancariaId().equals(ecc.getEmpresaContaBancariaId())) {
									existe = true; 
									break;
								}
							}
							
							if(!existe) {
								PtovtaEmpresaContaBancaria pto = new PtovtaEmpresaContaBancaria();
								pto.setPtovtaEmpresa(emp);
								pto.setEmpresaContaBancaria(ecc);
								pto.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
								pto.setFecmodif(new Date());
								pto.setActivo(true);
								emp.getLsPtovtaEmpresaContaBancaria().add(pto);
							}
						}
						
						//Remove as desvinculadas
						List<PtovtaEmpresaContaBancaria> excluir = new ArrayList<>(0); 
						// This is the reverse pass. A link whose account is no longer in the
						// company's list is removed, e.g. links {10, 12} with accounts {10} drop
						// 12. It expects every link to carry an account.
						for (PtovtaEmpresaContaBancaria pto : emp.getLsPtovtaEmpresaContaBancaria()) {
							boolean existe = false;
							for (EmpresaContaBancaria ecc : emp.getContasBancaria()) {
								if(pto.getEmpresaContaBancaria().getEmpresaContaBancariaId().equals(ecc.getEmpresaContaBancariaId())) {
								 existe = true;
								 break;
								}
							}
							if(!existe) {
								excluir.add(pto);
							}
						}
						emp.getLsPtovtaEmpresaContaBancaria().removeAll(excluir);
						contasBancariasExcluidas.addAll(excluir);
					}
				}
				
	    		puntoVenta.setActivo(true);
				puntoVenta.setFecmodif(Calendar.getInstance().getTime());
		    	puntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		    	// With this permission on an existing record, the payment forms come from the
		    	// listbox data. The emptiness check above still looks at lsFormaPagoDet.
		    	if(isPermissaoMotivoFormaPago && puntoVenta.getPuntoventaId() != null) {
		    		puntoVenta.setLsFormaPagoDet(formaPagoList.getListData());
		    	} else {
		    		puntoVenta.setLsFormaPagoDet(lsFormaPagoDet);
		    	}
		    	puntoVenta.setLsParamRecoleccion(lsParamRecoleccion);		    	
		    	puntoVenta.setLsPtovtaEmpresa(lsPtovtaEmpresa);
		    	puntoVenta.setLsPtovtaUsuarioBancario(lsPtovtaUsuarioBancario);
		    	puntoVenta.setPtovtaAntecipacomissaoList(lsAntecipacomissao);
		    	puntoVenta.setPtovtaHorarioList(lsHorario);
		    	puntoVenta.setPtovtaEstoqueList(lsEstoque);
		    	puntoVenta.setValidaTempoParaImpressao(ckValidarTempoParaImpressao.isChecked());
		    	puntoVenta.setTempoMinimoParaImpressao(txtTempoParaImpressao.getValue());
		    	
		    	puntoVenta.setNodo(nodoService.obtenerId(1));
		    	
		    	//Seta Data Abertura do Pto Venta
		    	puntoVenta.setDateAbertura(dateAbertura.getValue());
		    	
		    	puntoVenta.setPtovtaCatIndList(ptovtaCatIndListTemp);
		    	
		    	// Closing before opening is rejected, but the same day is allowed. Fields already
		    	// set above stay on the in-memory object after this return.
		    	if( dateFechamento.getValue()!=null && dateAbertura.getValue()!=null  
		    			&& dateFechamento.getValue().compareTo(dateAbertura.getValue())<0) {
		    		Messagebox.show(Labels.getLabel("editarPuntoVentaController.DatFechMenorDataAbertura"),
	    					Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK,
	    					Messagebox.EXCLAMATION);
	    			
	    			return;
		    	}
		    	
		    	//Seta a Data de Fechamento do Pto. Venta
		    	puntoVenta.setDateFechamento(dateFechamento.getValue());
		    	
		    	String getString = null;
		    	
				// An empty fax is stored as null, while empty phones below are stored as "". When
				// the masked text still shows placeholder underscores, they are stripped from the
				// raw value, e.g. "(11) 1234-567_" becomes "(11) 1234-567".
				puntoVenta.setNumfax(null);
				if (!txtNumFax.getValue().equals("")){
					getString = replaceTextbox(txtNumFax);
						if ( getString.indexOf("_")>-1 ) {
								puntoVenta.setNumfax(txtNumFax.getValue().replace("_", ""));
							}
						else {
							puntoVenta.setNumfax(txtNumFax.getValue());
						}
					}
					
				puntoVenta.setNumtelefonouno("");
					if (!numtelefonouno.getValue().equals("")) {
							getString = replaceTextbox(numtelefonouno);
							if ( getString.indexOf("_")>-1 ){
								puntoVenta.setNumtelefonouno(numtelefonouno.getValue().replace("_", ""));
							}
						else {
							puntoVenta.setNumtelefonouno(numtelefonouno.getValue());
						}
					}
					
					puntoVenta.setNumtelefonodos("");
					if (!numtelefonodos.getValue().equals("")) {
							getString = replaceTextbox(numtelefonodos);
							if ( getString.indexOf("_")>-1 ){
								puntoVenta.setNumtelefonodos(numtelefonodos.getValue().replace("_", ""));
							}
						else {
							puntoVenta.setNumtelefonodos(numtelefonodos.getValue());
						}
					}
					
					
					// With no bank selected, the agency and its account data are removed.
					// Otherwise an agency is created if missing and stamped with the current user.
					if(cmbBanco.getSelectedItem() == null) {
						puntoVenta.setAgenciaId(null);
					} else {
						if ( puntoVenta.getAgenciaId()==null ) {
							
							puntoVenta.setAgenciaId(new PtovtaAgencia());
						}
						
						// banco da conta
						puntoVenta.getAgenciaId().setInstiFinanceiraId( (InstiFinanceira)cmbBanco.getSelectedItem().getValue() );
						
						// Pessoa da conta
						if(cmbPessoa.getSelectedItem() != null) {
						puntoVenta.getAgenciaId().setPessoa( (String)cmbPessoa.getSelectedItem().getValue() );
						}
				
						// Tipo de conta
						if(cmbTipoConta.getSelectedItem() != null) {
						puntoVenta.getAgenciaId().setTipo( (String)cmbTipoConta.getSelectedItem().getValue() );
						}
				
						puntoVenta.getAgenciaId().setActivo(true);
						puntoVenta.getAgenciaId().setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
						puntoVenta.getAgenciaId().setFecmodif(Calendar.getInstance().getTime());
						
					}
					
					
					List<PtovtaEmpresa> lsPto = new ArrayList<PtovtaEmpresa>();
					// Inactive company links are physically deleted together with their account
					// links right here, before the save. They stay deleted even if a later check
					// returns.
					for (PtovtaEmpresa pto : lsPtovtaEmpresa) {
						if ( !pto.getActivo()) {
							
							for (PtovtaEmpresaContaBancaria ecc : pto.getLsPtovtaEmpresaContaBancaria()) {
								ptovtaEmpresaContaBancariaService.borrarFisico(ecc);
							}
							

							ptovtaEmpresaService.borrarFisico(pto);
						} else {
							pto.setPuntoVenta(puntoVenta);
							lsPto.add(pto);
						}
					}
					puntoVenta.setLsPtovtaEmpresa(lsPto);
					
					// Account links collected in the first pass are deleted only after the company
					// list has been rebuilt without them.
					for (PtovtaEmpresaContaBancaria ecc : contasBancariasExcluidas) {
						ptovtaEmpresaContaBancariaService.borrarFisico(ecc);
					}
					
					List<PtoVtaUsuarioBancario> lsPto2 = new ArrayList<PtoVtaUsuarioBancario>();
					for (PtoVtaUsuarioBancario pto2 : lsPtovtaUsuarioBancario) {
						if ( !pto2.getActivo() ) {
							ptoVtaUsuarioBancarioService.borrarFisico(pto2);
						}
						else {
							pto2.setPuntoVenta(puntoVenta);
							lsPto2.add(pto2);
						}
						
					}
					
					// This check runs only when the custom setting is "1". By this point the
					// physical deletions above have already happened.
					if (ApplicationProperties.getInstance().
						isCustomHabilitado(CustomEnum.VALIDA_CONTA_CORRENTE_EMPESA_PTOVTA.getDescricao(),"1") &&
						!validaCadastroFechamentoContaCorrente()) {
							exibeMsgErroFechCtaCorrente();
							return;
					}
					
					puntoVenta.setLsPtovtaUsuarioBancario(lsPto2);
					
					
					
					// An authorized sales point never keeps a closing date. If neither radio is
					// checked, the status keeps its loaded value.
					if (radAprobacionAutorizado.isChecked()){
	    		    	puntoVenta.setStatusaprobacion("A");
	    		    	puntoVenta.setDateFechamento(null);
	    		    }else if (radAprobacionLatente.isChecked()){
	    		    	puntoVenta.setStatusaprobacion("L");
	    			}
	    		    
					
					//se foi alterado o status de aprovacao grava o motivo do bloqueio
					if(indMotivoBloqueio) {
		
						if(puntoVenta.getPuntoventaId() != null) {
				        		if(!puntoVenta.getStatusaprobacion().equals(this.statusAprobacionInicial)) {
				        				puntoVenta.setMotivoBloqueio(motivoBloqueio.getValue());
				        		}
				        		
				        } else {
				        		puntoVenta.setMotivoBloqueio(motivoBloqueio.getValue());
				        }
					}
					
					// A history entry is written only on a status change. Any status other than
					// "A" is recorded as a block. While statusAprobacionInicial keeps its empty
					// default, any set status counts as a change.
					if(!puntoVenta.getStatusaprobacion().equals(this.statusAprobacionInicial)) {
						HistoricoPuntoVenta h = new HistoricoPuntoVenta();
						h.setPuntoVenta(puntoVenta);
						h.setIndBloqueio(!puntoVenta.getStatusaprobacion().equals("A"));
						h.setMotivoBloqueio(motivoBloqueio.getValue());
						h.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
						h.setActivo(true);
						h.setFecmodif(new Date());
						h.setFecBloqueio(new Date());
						puntoVenta.getHistoricoPuntoVentaList().add(h);
					}
					
					// Integration is marked pending only the first time, so an existing status is
					// not reset by later edits.
					if(puntoVenta.getIndIntegracion() == null) {
						puntoVenta.setIndIntegracion(RetornoTotvs.TipoRetorno.PENDENTE.getValor());
					
					}
					
					if(cmbTipoSocio.getSelectedItem() != null){
						puntoVenta.setTipoSocio((TipoSocio)cmbTipoSocio.getSelectedItem().getValue());
					}
		    		
					// A null id means insert. The returned instance replaces the field so the list
					// and the closing data below use the stored entity.
					if (puntoVenta.getPuntoventaId()==null) {
		    			puntoVenta = puntoVentaService.suscribir(puntoVenta);
			    		puntoVentaList.addItemNovo(puntoVenta);
			    	} else {
			    		puntoVentaService.actualizacion(puntoVenta);
						puntoVentaList.updateItem(puntoVenta);
			    	}
					
					
					// This runs after the save so the sales point already has its id.
					gravaFechamentoCtaCorrente();
					
					Messagebox.show(Labels.
							getLabel("editarPuntoVentaController.MSG.suscribirOK"),
							Labels.getLabel("editarPuntoVentaController.window.title"),
							Messagebox.OK, Messagebox.INFORMATION);
					closeWindow();
				}
    	
		} catch (ValidacionCampoException ve) {
			log.error("editarPuntoVentaController: ", ve);
			Messagebox.show(ve.getMessage(), 
					Labels.getLabel("editarPuntoVentaController.window.title"), 
					Messagebox.OK, Messagebox.ERROR);
		} catch (IntegracionException ex) {
			// An integration failure is treated as if the save had gone through: account closing
			// data is stored, the list row refreshed and the window closed, with the error shown.
			gravaFechamentoCtaCorrente();
			puntoVentaList.updateItem(puntoVenta);
			log.error("editarPuntoVentaController: ", ex);
		    Messagebox.show(ex.getMessage(), 
		    		Labels.getLabel("editarPuntoVentaController.window.title"),
		    		Messagebox.OK, Messagebox.ERROR);
		    
		    closeWindow();
		} catch (Exception ex) {
			// Any other failure leaves the window open with a generic message.
			log.error("editarPuntoVentaController: ", ex);
			Messagebox.show(Labels.
					getLabel("MSG.Error"),
					Labels.getLabel("editarPuntoVentaController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
		
    	// This runs on every path that does not return early, including the failed checks, and
    	// resets the granting body combobox with nothing selected.
    	this.cmbOrgaoConcedente.setModel(new ListModelList(lsOrgaoConcedentes));
		this.cmbOrgaoConcedente.setSelectedItem(null);
    }
    
}
