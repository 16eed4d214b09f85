/*
 * Creates a contract-administrator user in one step. doAfterCompose starts a fresh Usuario. The
 * save handler looks up a fixed profile and three institutional constants (station, sales point,
 * stop), links the user to the sales point's company and to a default location, then saves the
 * user, the company link and the location through their services in that order. Only
 * BusinessException is caught and shown as an alert; other exceptions leave the handler. The rest
 * of the class is getters and setters for the services and the user.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioEmpresa;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.PerfilService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.UsuarioEmpresaService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.service.UsuarioUbicacionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.Calendar;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;

/**
 *         Controlador de editar Usuario-Contrato
 * 
 * 
 */
@Controller("editarUsuarioContratoController")
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class EditarUsuarioContratoController extends MyGenericForwardComposer {

    /**
     * Profile id passed to perfilService.obtenerID for every user this window creates.
     */
    private static final int ADM_CONTRATO = 32;

    private static final long serialVersionUID = 4877407809415290985L;

    private static final String TITULO = "editarUsuarioContratoController.window.title";

    private static Logger log = Logger.getLogger(EditarUsuarioContratoController.class);

    @Autowired
    private UsuarioService usuarioService;
    @Autowired
    private PerfilService perfilService;
    @Autowired
    private UsuarioUbicacionService usuarioUbicacionService;
    @Autowired
    private UsuarioEmpresaService usuarioEmpresaService;
    @Autowired
    private ConstanteService constanteService;
    @Autowired
    private ParadaService paradaService;
    @Autowired
    private PuntoVentaService puntoVentaService;

    /**
     * Built fresh in doAfterCompose and replaced by the saved instance in onClick$btnSalvar, so
     * later steps use what usuarioService returned.
     */
    private Usuario usuario;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
	super.doAfterCompose(comp);

	usuario = new Usuario();
	// The form starts from an unsaved Usuario with this flag off; the save handler does not change
	// it.
	usuario.setIndRetornaTodasLocalidades(false);

    }

    /**
     * Salva {@link #usuario}
     * 
     * @param ev
     * @throws InterruptedException
     */
    public void onClick$btnSalvar(Event ev) throws InterruptedException {
	try {
	    Perfil perfil = perfilService.obtenerID(ADM_CONTRATO);

	    // Every user saved here gets indTrocaSenha set, whatever the form held.
	    usuario.setIndTrocaSenha(true);

	    // Constant lookups return Integer ids. This one is used for the internet station; the ones
	    // below are used for the sales point and the stop.
	    Integer estacaoId = constanteService.buscarValorConstantePorNomeConstante("INSTITUCIONALES_ESTACION_ID");

	    usuario.setEstacionInternetId(estacaoId);

	    // Recuperar o PuntoVenta
	    Integer puntoVentaId = constanteService
		    .buscarValorConstantePorNomeConstante("INSTITUCIONALES_PUNTO_VENTA_ID");
	    PuntoVenta puntoVenta = puntoVentaService.obtenerID(puntoVentaId);

	    UsuarioEmpresa ue = inicializaUsuarioEmpresa(puntoVenta);
	    // The company link is built from the sales point's empresa and added to the user's list
	    // before the user is saved, so suscribirActualizar sees it.
	    usuario.getUsuarioEmpresaList().add(ue);

	    // Grava o usuario
	    usuario = usuarioService.suscribirActualizar(usuario, usuario.getClaveUsuario().toLowerCase(), perfil);

	    // Grava usuarioEmpresa
	    usuarioEmpresaService.suscribir(ue);

	    // The location is built only after the user is saved, because inicializaUsuarioUbicacion
	    // reads the usuario field, which by then holds the instance returned by
	    // suscribirActualizar. The company link built earlier still refers to the instance from
	    // before that call.
	    UsuarioUbicacion uu = inicializaUsuarioUbicacion();
	    uu.setPuntoVenta(puntoVenta);

	    // Saved last, after the user and the company link. A BusinessException from any earlier
	    // step skips this save and leaves the window open.
	    usuarioUbicacionService.suscribir(uu);

	    Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.suscribirOK"),
		    Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);

	    closeWindow();
	} catch (BusinessException ex) {
	    log.info(ex.getLocalizedMessage());
	    // Business errors are logged at info level and shown as a client alert in the information
	    // style; the window stays open so the input can be corrected.
	    Clients.alert(ex.getLocalizedMessage(), Labels.getLabel(TITULO), "z-msgbox z-msgbox-information");
	}
    }

    /**
     * Inicializa um usuarioEmpresa
     * 
     * @param puntoVenta
     *            objeto utilizado para recuperar a empresa
     * @return um {@link UsuarioEmpresa}
     */
    private UsuarioEmpresa inicializaUsuarioEmpresa(PuntoVenta puntoVenta) {

	// Each call creates a new link for the company of the given sales point, marked active and
	// stamped with the current time and the logged-in user as modifier.
	UsuarioEmpresa ue = new UsuarioEmpresa();
	ue.setEmpresa(puntoVenta.getEmpresa());
	// Points to whatever usuario holds at call time; in onClick$btnSalvar that is the unsaved
	// instance.
	ue.setUsuarioLog(usuario);
	ue.setActivo(Boolean.TRUE);
	ue.setFecmodif(Calendar.getInstance().getTime());
	ue.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	return ue;
    }

    /**
     * Inicializa um UsuarioUbicacion
     * 
     * @return um {@link UsuarioUbicacion}
     */
    private UsuarioUbicacion inicializaUsuarioUbicacion() {

	UsuarioUbicacion uu = new UsuarioUbicacion();
	uu.setActivo(Boolean.TRUE);
	uu.setFecmodif(Calendar.getInstance().getTime());
	uu.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	uu.setUsuario(usuario);
	// Marked as the user's default location. Its stop comes from the INSTITUCIONALES_PARADA_ID
	// constant, and the caller sets its sales point.
	uu.setPadrao(true);

	Integer paradaId = constanteService.buscarValorConstantePorNomeConstante("INSTITUCIONALES_PARADA_ID");
	Parada parada = paradaService.obtenerID(paradaId);
	uu.setParada(parada);

	return uu;
    }

    /**
     * @return the usuarioService
     */
    public UsuarioService getUsuarioService() {
	return usuarioService;
    }

    /**
     * @return the perfilService
     */
    public PerfilService getPerfilService() {
	return perfilService;
    }

    /**
     * @return the usuarioUbicacionService
     */
    public UsuarioUbicacionService getUsuarioUbicacionService() {
	return usuarioUbicacionService;
    }

    /**
     * @return the usuarioEmpresaService
     */
    public UsuarioEmpresaService getUsuarioEmpresaService() {
	return usuarioEmpresaService;
    }

    /**
     * @return the constanteService
     */
    public ConstanteService getConstanteService() {
	return constanteService;
    }

    /**
     * @return the paradaService
     */
    public ParadaService getParadaService() {
	return paradaService;
    }

    /**
     * @return the puntoVentaService
     */
    public PuntoVentaService getPuntoVentaService() {
	return puntoVentaService;
    }

    /**
     * @return the usuario
     */
    public Usuario getUsuario() {
	return usuario;
    }

    /**
     * @param usuarioService
     *            the usuarioService to set
     */
    public void setUsuarioService(UsuarioService usuarioService) {
	this.usuarioService = usuarioService;
    }

    /**
     * @param perfilService
     *            the perfilService to set
     */
    public void setPerfilService(PerfilService perfilService) {
	this.perfilService = perfilService;
    }

    /**
     * @param usuarioUbicacionService
     *            the usuarioUbicacionService to set
     */
    public void setUsuarioUbicacionService(UsuarioUbicacionService usuarioUbicacionService) {
	this.usuarioUbicacionService = usuarioUbicacionService;
    }

    /**
     * @param usuarioEmpresaService
     *            the usuarioEmpresaService to set
     */
    public void setUsuarioEmpresaService(UsuarioEmpresaService usuarioEmpresaService) {
	this.usuarioEmpresaService = usuarioEmpresaService;
    }

    /**
     * @param constanteService
     *            the constanteService to set
     */
    public void setConstanteService(ConstanteService constanteService) {
	this.constanteService = constanteService;
    }

    /**
     * @param paradaService
     *            the paradaService to set
     */
    public void setParadaService(ParadaService paradaService) {
	this.paradaService = paradaService;
    }

    /**
     * @param puntoVentaService
     *            the puntoVentaService to set
     */
    public void setPuntoVentaService(PuntoVentaService puntoVentaService) {
	this.puntoVentaService = puntoVentaService;
    }

    /**
     * @param usuario
     *            the usuario to set
     */
    public void setUsuario(Usuario usuario) {
	// The save handler reads this field directly, so replacing it changes which user gets saved.
	this.usuario = usuario;
    }
}
