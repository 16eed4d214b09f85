/*
 * Drives a ZK dialog that edits the FlexBus settings of one Corrida passed in by the opening
 * screen. doAfterCompose copies the corrida's hours, minutes, minimum occupancy and statuses into
 * the widgets, and enables editing only when the status is EM_RESERVA. Three button handlers
 * follow: save the edited values, cancel the service, or confirm it. Each handler checks
 * statusAtual and the departure time, then persists through corridaService.actualizacion,
 * refreshes the row in the caller's listbox and closes the window. statusAtual is read once at
 * composition and drives every later check.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional.flexbus;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.enums.StatusFlexBus;
import com.lanbemex.ventaboletos.relatorios.utilitarios.IndStatusCorrida;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Row;
import org.zkoss.zul.Spinner;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each dialog its own instance, which matters because the instance holds
 * per-dialog state such as corrida and statusAtual.
 */
@Controller("editarCorridaFlexBusController")
@Scope("prototype")
public class EditarCorridaFlexBusController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarCorridaFlexBusController.class);
    
    /**
     * The injected value is replaced in doAfterCompose by the "busqueCorridaFlexBusController"
     * argument, or by null if the caller passes none.
     */
    @Autowired
    private BuqueCorridaFlexBusController busqueCorridaFlexBusController;

    @Autowired
    private ClaseServicioService claseService;

    @Autowired
    private RutaService rutaService;
    
    @Autowired
    private CorridaService corridaService;
    
    @Autowired
    private UsuarioService usuarioService;

    /**
     * The entity being edited, taken from the "corrida" argument; every handler mutates this same
     * object before persisting it.
     */
    private Corrida corrida;
    
    /**
     * The caller's listbox; handlers call updateItem on it after persisting so the row shows the
     * change without a new search.
     */
    private MyListbox corridaList;
    
    private Spinner txtHorasParaConfirmacao;
    
    private Spinner txtMinutosParaConfirmacao;

    private Intbox txtOcupacaoMinima;
    
    private Intbox txtOcupacaoAtual;
    
    private List<StatusFlexBus> lsStatus;
    
    private List<IndStatusCorrida> lsStatusCorrida;
    
    private List<ClaseServicio> lsClase;
    
    private List<Ruta> lsRuta;

    private List<Empresa> lsEmpresa;

    private Combobox cmbMarca;
    
    private Combobox cmbRuta;
    
    private Combobox cmbEmpresaCorrida;

    private Combobox cmbStatus;
    
    private Combobox cmbStatusCorrida;
    
    private Combobox cmbClase;
    
    private Intbox txtNumCorrida;
    
    private Textbox txtInfoCorrida;
    
    /**
     * Set only in doAfterCompose from the corrida's stored code; handlers test this value rather
     * than re-reading the entity.
     */
    private StatusFlexBus statusAtual;
    
    private IndStatusCorrida statusCorrida;
    
    /**
     * Shown only for manually cancelled or confirmed corridas that carry a user id; hidden
     * otherwise.
     */
    private Row rowUsuario;
    
    private Textbox txtUsuarioAlteracao;
    @Autowired
    private ConstanteDAO constanteDAO;
    
    /**
     * Resolved when the field is initialised and used as the title of every message box in the
     * dialog.
     */
    private String titulo = Labels.getLabel("editarConfiguracionCorridaController.window.title");
    
    @Override
    public void doAfterCompose(Component comp) throws Exception {
	super.doAfterCompose(comp);
	// Boolean.valueOf yields true only for "true" in any letter case, so that value allows 9
	// digits; any other value, including null, limits the field to 7.
	txtNumCorrida.setMaxlength(
		Boolean.valueOf(constanteDAO.buscarPorNomeConstante("NUM_VIAJE_9_DIGITOS").getValorconstante())
		?9:7);
	// These arguments come from the map the caller passes when creating the window; corrida must
	// be present because the following lines dereference it straight away.
	corrida = (Corrida) Executions.getCurrent().getArg().get("corrida");
	corridaList = (MyListbox) Executions.getCurrent().getArg().get("corridaList");
        busqueCorridaFlexBusController = (BuqueCorridaFlexBusController) Executions.getCurrent().getArg().get("busqueCorridaFlexBusController");
        
        lsStatus = Arrays.asList(StatusFlexBus.values());
        
        lsStatusCorrida = Arrays.asList(IndStatusCorrida.values());
        
        // Class and route lists hold only the corrida's own class and route, so whatever is bound
        // to them can offer just the current values.
        lsClase = new ArrayList<ClaseServicio>();
        lsClase.add(corrida.getClaseServicio());
        
        lsRuta = new ArrayList<Ruta>();
        lsRuta.add(corrida.getRuta());

        lsEmpresa = new ArrayList<Empresa>();
        // Companies are copied from the logged-in user into a new list, so later changes to this
        // list do not touch the user's collection.
        lsEmpresa.addAll(UsuarioLogado.getUsuarioLogado().getEmpresa());

        txtHorasParaConfirmacao.setValue(corrida.getHorasParaConfirmacao());
        txtMinutosParaConfirmacao.setValue(corrida.getMinutosParaConfirmacao());
        txtOcupacaoMinima.setValue(corrida.getOcupacaoMinima());
        
        // Stored codes are mapped back to enums; the descriptions are written into the comboboxes
        // only for display, since handlers never read the comboboxes back.
        statusAtual = StatusFlexBus.buscarPorStatus(corrida.getStatusFlexBus());
        statusCorrida = IndStatusCorrida.buscarPorStatus(corrida.getIndstatuscorrida());
        cmbStatus.setValue(statusAtual.getDescricao());
        cmbStatusCorrida.setValue(statusCorrida.toString());
        
        // Habilita os campos quando o status é "Em Reserva"
        if(statusAtual.equals(StatusFlexBus.EM_RESERVA)){
            txtHorasParaConfirmacao.setDisabled(false);
            txtMinutosParaConfirmacao.setDisabled(false);
            txtOcupacaoMinima.setDisabled(false);
        }
        
        // Current occupancy is computed by the service rather than stored on the corrida, and is
        // shown for comparison with the minimum.
        txtOcupacaoAtual.setValue(corridaService.buscarOcupacaoCorrida(corrida));
        
        //Caso tenha sofrido alteração manual exibe o usuário alterador
        if((statusAtual.equals(StatusFlexBus.CANCELADO_MANUALMENTE) || statusAtual.equals(StatusFlexBus.CONFIRMADO_MANUALMENTE)) && corrida.getUsuarioFlexBusId() != null){
            rowUsuario.setVisible(true);
            // The lookup runs only when the id is non-null, which the condition above guarantees.
            Usuario usuario = usuarioService.obtenerID(corrida.getUsuarioFlexBusId());
            txtUsuarioAlteracao.setValue(usuario.getUsuarioId() + " - " + usuario.getNombusuario());
        }else{
            rowUsuario.setVisible(false);
        }
    }

    /**
     * - Salva alteração da corrida caso a mesma esteja com status "Em Reserva" e a data de saída seja maior que a data atual
     * @param ev
     * @throws InterruptedException
     */
    public void onClick$btnSalvar(Event ev) throws InterruptedException {
    	// Checks run in order (status, then departure time, then empty fields); the first failure
    	// shows its message and returns before anything is copied or saved.
    	try {
    	    if(!statusAtual.equals(StatusFlexBus.EM_RESERVA)){
                Messagebox.show(Labels.getLabel("MSG.Error.soReservaFlexBus"), 
                        titulo,
                        Messagebox.OK,
                        Messagebox.ERROR);
                return;
            }else if(Calendar.getInstance().getTime().after(corrida.getFechorsalida())){
                Messagebox.show(Labels.getLabel("MSG.Error.dataSaidaFlexBus"), 
                        titulo,
                        Messagebox.OK,
                        Messagebox.ERROR);
                return;
            }else if(txtHorasParaConfirmacao.getValue() == null || txtMinutosParaConfirmacao.getValue() == null ||
                    txtOcupacaoMinima.getValue() == null){
                Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.inserirInformacoesFlexBus"), 
                        titulo, 
                        Messagebox.OK, 
                        Messagebox.EXCLAMATION);
                return;
            }
            
            // Values are copied only after every check has passed, so a rejected save leaves the
            // entity unchanged.
            corrida.setHorasParaConfirmacao(txtHorasParaConfirmacao.getValue());
            corrida.setMinutosParaConfirmacao(txtMinutosParaConfirmacao.getValue());
            corrida.setOcupacaoMinima(txtOcupacaoMinima.getValue());
            // Persistence comes before the list update and the close, so if actualizacion throws,
            // the row is not refreshed and the dialog stays open via the catch.
            corridaService.actualizacion(corrida);
            corridaList.updateItem(corrida);
            
            Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.corridaAlteradaSucesso.value"),titulo,Messagebox.OK,Messagebox.INFORMATION);
            closeWindow();
            
    	} catch (Exception e) {
    		log.error("Erro ao salvar informacoes da corrida: ", e);
    		Messagebox.show(Labels.getLabel("MSG.Error"),titulo,Messagebox.OK,Messagebox.ERROR);
    	}
    }
    
    /**
     * - Salva o status alterado para "Cancelado Manualmente"
     * @param ev
     * @throws InterruptedException
     */
    public void onClick$btnCancelarServico(Event ev) throws InterruptedException {
        try {
            // With YES|NO buttons, show returns the button pressed; only NO aborts, and any other
            // result goes on to validation.
            int resp = Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.desejaCancelarCorrida"), 
                    titulo, 
                    Messagebox.YES | Messagebox.NO,
                    Messagebox.QUESTION);
            
            if (resp==Messagebox.NO) {
                return;
            }

            // validarAlteracao rejects corridas that are already confirmed or cancelled, or whose
            // departure has passed.
            if(!validarAlteracao()){
                return;
            }

            // Cancelling sets both the FlexBus status and the general corrida status to cancelled,
            // unlike confirmation, which touches only the FlexBus status.
            corrida.setStatusFlexBus(StatusFlexBus.CANCELADO_MANUALMENTE.getStatus());
            corrida.setIndstatuscorrida(IndStatusCorrida.CANCELADO.getValue());
            // The acting user's id is stored so doAfterCompose can show who made the manual change
            // the next time the dialog opens.
            corrida.setUsuarioFlexBusId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            corridaService.actualizacion(corrida);
            corridaList.updateItem(corrida);
            
            Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.corridaAlteradaSucesso.value"),titulo,Messagebox.OK,Messagebox.INFORMATION);
            closeWindow();
            
        } catch (Exception e) {
                log.error("Erro ao Cancelar corrida: ", e);
                Messagebox.show(Labels.getLabel("MSG.Error"),titulo,Messagebox.OK,Messagebox.ERROR);
            }
    }
    
    /**
     * - Salva o status alterado para "Confirmado Manualmente" e seta usuário logado
     * @param ev
     * @throws InterruptedException
     */
    public void onClick$btnConfirmarServico(Event ev) throws InterruptedException {
      try {
	    int resp = Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.desejaConfirmarCorrida"), 
	    		titulo, 
	    		Messagebox.YES | Messagebox.NO,
	    		Messagebox.QUESTION);
	    
	    // Same YES/NO pattern as cancellation: only an explicit NO stops the confirmation.
	    if (resp==Messagebox.NO) {
	    	return;
	    }
	    
	    if(!validarAlteracao()){
	        return;
	    }
	    
	    // Only the FlexBus status changes here; indstatuscorrida keeps its previous value.
	    corrida.setStatusFlexBus(StatusFlexBus.CONFIRMADO_MANUALMENTE.getStatus());
        corrida.setUsuarioFlexBusId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	    corridaService.actualizacion(corrida);
	    corridaList.updateItem(corrida);
        
	    Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.corridaAlteradaSucesso.value"),titulo,Messagebox.OK,Messagebox.INFORMATION);
	    closeWindow();
    	    
	} catch (Exception e) {
		log.error("Erro ao Confirmar corrida: ", e);
		Messagebox.show(Labels.getLabel("MSG.Error"),titulo,Messagebox.OK,Messagebox.ERROR);
	    }
    }
    
    /***
     * Verifica se a corrida pode sofrer alteração
     * @return
     * @throws InterruptedException
     */
    private Boolean validarAlteracao() throws InterruptedException{
       // The enum constants are on the left of equals, so a null statusAtual fails these tests and
       // falls through to the date check. Any status outside the four terminal ones passes, not
       // only EM_RESERVA.
       if(StatusFlexBus.CONFIRMADO_AUTOMATICAMENTE.equals(statusAtual) || StatusFlexBus.CONFIRMADO_MANUALMENTE.equals(statusAtual)){
           Messagebox.show(Labels.getLabel("MSG.Error.corridaConfirmada"), 
                   titulo,
                   Messagebox.OK,
                   Messagebox.ERROR);
           return false;
       }else if(StatusFlexBus.CANCELADO_AUTOMATICAMENTE.equals(statusAtual) || StatusFlexBus.CANCELADO_MANUALMENTE.equals(statusAtual)){
           Messagebox.show(Labels.getLabel("MSG.Error.corridaCancelada"), 
                   titulo,
                   Messagebox.OK,
                   Messagebox.ERROR);
           return false;
       }else if(Calendar.getInstance().getTime().after(corrida.getFechorsalida())){
           Messagebox.show(Labels.getLabel("MSG.Error.dataSaidaFlexBus"), 
                   titulo,
                   Messagebox.OK,
                   Messagebox.ERROR);
           return false;
       }
       // Reached only when no branch above has shown an error, so callers may persist straight
       // after a true result.
       return true;
    }

    /**
     * Holds the companies copied from the logged-in user at composition; replacing it does not
     * change that user.
     */
    public List<Empresa> getLsEmpresa() {
        return lsEmpresa;
    }
    
    public void setLsEmpresa(List<Empresa> lsEmpresa) {
        this.lsEmpresa = lsEmpresa;
    }

    public BuqueCorridaFlexBusController getBusqueCorridaFlexBusController() {
        return busqueCorridaFlexBusController;
    }
    
    /**
     * Any value set here is overwritten by the window argument in doAfterCompose.
     */
    public void setBusqueCorridaFlexBusController(BuqueCorridaFlexBusController busqueCorridaFlexBusController) {
        this.busqueCorridaFlexBusController = busqueCorridaFlexBusController;
    }

    public ClaseServicioService getClaseService() {
        return claseService;
    }
    
    public void setClaseService(ClaseServicioService claseService) {
        this.claseService = claseService;
    }

    public RutaService getRutaService() {
        return rutaService;
    }
    
    public void setRutaService(RutaService rutaService) {
        this.rutaService = rutaService;
    }
    
    public Corrida getCorrida() {
        return corrida;
    }
    
    /**
     * Replacing the corrida after composition leaves the widgets showing the old values, while
     * handlers would persist the new object.
     */
    public void setCorrida(Corrida corrida) {
        this.corrida = corrida;
    }
    
    public MyListbox getCorridaList() {
        return corridaList;
    }
    
    public void setCorridaList(MyListbox corridaList) {
        this.corridaList = corridaList;
    }
    
    public Spinner getTxtHorasParaConfirmacao() {
        return txtHorasParaConfirmacao;
    }
    
    public void setTxtHorasParaConfirmacao(Spinner txtHorasParaConfirmacao) {
        this.txtHorasParaConfirmacao = txtHorasParaConfirmacao;
    }
    
    public Spinner getTxtMinutosParaConfirmacao() {
        return txtMinutosParaConfirmacao;
    }
    
    public void setTxtMinutosParaConfirmacao(Spinner txtMinutosParaConfirmacao) {
        this.txtMinutosParaConfirmacao = txtMinutosParaConfirmacao;
    }
    
    public Intbox getTxtOcupacaoMinima() {
        return txtOcupacaoMinima;
    }
    
    public void setTxtOcupacaoMinima(Intbox txtOcupacaoMinima) {
        this.txtOcupacaoMinima = txtOcupacaoMinima;
    }

    public List<StatusFlexBus> getLsStatus() {
        return lsStatus;
    }
    
    public void setLsStatus(List<StatusFlexBus> lsStatus) {
        this.lsStatus = lsStatus;
    }
    
    public List<ClaseServicio> getLsClase() {
        return lsClase;
    }
    
    public void setLsClase(List<ClaseServicio> lsClase) {
        this.lsClase = lsClase;
    }
    
    public List<Ruta> getLsRuta() {
        return lsRuta;
    }
    
    public void setLsRuta(List<Ruta> lsRuta) {
        this.lsRuta = lsRuta;
    }

    public Combobox getCmbMarca() {
        return cmbMarca;
    }
    
    public void setCmbMarca(Combobox cmbMarca) {
        this.cmbMarca = cmbMarca;
    }
    
    public Combobox getCmbRuta() {
        return cmbRuta;
    }
    
    public void setCmbRuta(Combobox cmbRuta) {
        this.cmbRuta = cmbRuta;
    }
    
    public Combobox getCmbEmpresaCorrida() {
        return cmbEmpresaCorrida;
    }
    
    public void setCmbEmpresaCorrida(Combobox cmbEmpresaCorrida) {
        this.cmbEmpresaCorrida = cmbEmpresaCorrida;
    }
    
    public Combobox getCmbStatus() {
        return cmbStatus;
    }
    
    public void setCmbStatus(Combobox cmbStatus) {
        this.cmbStatus = cmbStatus;
    }
    
    public Combobox getCmbClase() {
        return cmbClase;
    }
    
    public void setCmbClase(Combobox cmbClase) {
        this.cmbClase = cmbClase;
    }
    
    public Intbox getTxtNumCorrida() {
        return txtNumCorrida;
    }
    
    public void setTxtNumCorrida(Intbox txtNumCorrida) {
        this.txtNumCorrida = txtNumCorrida;
    }
    
    public Textbox getTxtInfoCorrida() {
        return txtInfoCorrida;
    }
    
    public void setTxtInfoCorrida(Textbox txtInfoCorrida) {
        this.txtInfoCorrida = txtInfoCorrida;
    }

    /**
     * Filled from every IndStatusCorrida value in doAfterCompose; no handler reads it.
     */
    public List<IndStatusCorrida> getLsStatusCorrida() {
        return lsStatusCorrida;
    }
    
    public void setLsStatusCorrida(List<IndStatusCorrida> lsStatusCorrida) {
        this.lsStatusCorrida = lsStatusCorrida;
    }
    
    /**
     * Used only to fill cmbStatusCorrida at composition; cancellation writes the new status to the
     * corrida, not to this field.
     */
    public IndStatusCorrida getStatusCorrida() {
        return statusCorrida;
    }
    
    public void setStatusCorrida(IndStatusCorrida statusCorrida) {
        this.statusCorrida = statusCorrida;
    }

    public StatusFlexBus getStatusAtual() {
        return statusAtual;
    }
    
    /**
     * Changing statusAtual changes what btnSalvar and validarAlteracao accept, because they test
     * this field rather than the corrida's stored code.
     */
    public void setStatusAtual(StatusFlexBus statusAtual) {
        this.statusAtual = statusAtual;
    }

}
