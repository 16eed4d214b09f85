/*
 * Drives a Spring prototype-scoped ZK window that creates or edits one user account: its identity,
 * password, profile, companies, selling locations, stations and flags. doAfterCompose reads the
 * window arguments "usuario", "usuarioList" and "usrAdmin". It loads the lookup lists and the
 * user's current locations and companies, then locks controls according to the logged user's
 * profile. Click and change handlers then edit the shared usuario entity and two working lists,
 * lsUsuarioUbicacion and lsUsuarioEmpresa, each shown in its listbox. The save handler checks the
 * form, persists through UsuarioService and only then deletes the companies queued in
 * lsUsuarioEmpresaRemove. Every handler depends on doAfterCompose having filled these fields
 * first.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioEmpresa;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpleadoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstacionService;
import com.lanbemex.ventaboletos.service.PerfilFuncionService;
import com.lanbemex.ventaboletos.service.PerfilService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.TipoVentaService;
import com.lanbemex.ventaboletos.service.UsuarioEmpresaService;
import com.lanbemex.ventaboletos.service.UsuarioPerfilService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.service.UsuarioSesionService;
import com.lanbemex.ventaboletos.service.UsuarioUbicacionService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.segurida.PerfilJerarquia;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderUbicacion;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderUsuarioEmpresa;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Textbox;

@Controller("editarUsuarioController")
@Scope("prototype")
public class EditarUsuarioController extends MyGenericForwardComposer{
  /**
   * Label key used as the title of every message box and alert this window shows.
   */
  private static final String TITULO_CONTROLER = "editarUsuarioController.window.title";

  private static final long serialVersionUID = 1L;

  private static Logger log = Logger.getLogger(EditarUsuarioController.class);

  /**
   * Placeholder put in both password boxes of an existing user. At save, a password box still
   * holding exactly this text means the password is left unchanged.
   */
  private static final String CONTRASENA_VACIA = "**********";

  @Autowired
  private UsuarioService usuarioService;

  @Autowired
  private PerfilService perfilService;

  @Autowired
  private TipoVentaService tipoVentaService;

  @Autowired
  private UsuarioPerfilService usuarioPerfilService;

  @Autowired
  private UsuarioUbicacionService usuarioUbicacionService;

  @Autowired
  private UsuarioEmpresaService usuarioEmpresaService;

  @Autowired
  private EmpleadoService empleadoService;

  @Autowired
  private EmpresaService empresaService;

  @Autowired
  private PuntoVentaService puntoVentaService;

  @Autowired
  private UsuarioSesionService usuarioSesionService;

  @Autowired
  private PerfilFuncionService perfilFuncionService;
  
  @Autowired
	private ConstanteService constanteService;
 
  @Autowired
  private EstacionService estacionService;
  
  @Autowired
  private ConstanteDAO constanteDAO;
  
  /**
   * Profiles offered for selection, taken from the logged profile's hierarchy in doAfterCompose.
   */
  private List<Perfil> lsPerfil;
  private List<Empresa> lsEmpresa;
  /**
   * Points of sale for the stop currently selected in cmbParada; replaced on each
   * onChange$cmbParada.
   */
  private List<PuntoVenta> lsPuntoVenta = null;

  private Perfil perfilSeleccionada;

  private List<TipoVenta> lsTiposVenta;

  private TipoVenta tipoVentaSeleccionado;
  
  /**
   * Working list of locations shown in ubicacionList. Add and remove update it together with the
   * entity's own location list.
   */
  private List<UsuarioUbicacion> lsUsuarioUbicacion;
  /**
   * Working list of company links shown in empresaList. After the first add, the entity's company
   * list is this same list object.
   */
  private List<UsuarioEmpresa> lsUsuarioEmpresa;
  /**
   * Company links removed in this window. They stay marked inactive on the entity and are passed
   * to UsuarioEmpresaService.borrar only after a successful save.
   */
  private List<UsuarioEmpresa> lsUsuarioEmpresaRemove = new ArrayList<>();

  private Combobox cmbParada;
  private Combobox cmbPuntoVenta;
  private Combobox cmbPerfil;
  private Combobox cmbEmpresa;

  private Usuario usuario; // El usuario selecionado o que se va a dar de alta.
  private MyListbox usuarioList;
  private MyListbox ubicacionList;
  private MyListbox empresaList;

  private Textbox txtCveEmpleado;
  private Textbox txtNombUsuario;
  private Textbox txtSenha;
  private Textbox txtConfirmSenha;
  private Textbox txtCveUsuario;
  private Textbox txtNombPaterno;
  private Textbox txtNombMaterno;
  private Textbox descCorreo;
  private Textbox txtTempoDevolucao;
  
  private Intbox txtEstacion;
  private Intbox txtEstacion2;
  private Intbox txtEstacion3;

  private Button btnAdicionarUbicacion;
  private Button btnRemoverUbicacion;
  private Button btnApagar;
  private Button btnPesquisa;
  private Button btnCopiar;

  /**
   * Starts as the "usrAdmin" window argument. desabilitarAdmin sets it to false, and then save and
   * delete no longer update the caller's usuarioList.
   */
  private Boolean usrAdmin;
  private Tab tabUsuario;
  private Tab tabUbicacion;

  private Checkbox chkCorteTurnoAutomatico;
  private Checkbox chkRetornaTodasLocalidades;
  
  private Button btnRemoverEmpresa;
  private Button btnAdicionarEmpresa;

  private Label lblDescMac;
  private Radio radioSim;
  private Radio radioNao;
  
  private Textbox txtDescMac;

  private Checkbox chkTrocarSenha;
  
  private Checkbox chkUsuarioUbicacionPadrao;
  private Row rowUsuarioUbicacionPadrao;
  
  /**
   * True only when the first IND_MULTI_PUNTOVENTA constant has the value "true" in any case. It
   * shows the default-location row, lets the user choose the default flag, and lifts the
   * one-location limit on the add button.
   */
  private boolean indConstanteIndMultiPuntoVenta;
	private final String nombreIndConstanteIndMultiPuntoVenta= "IND_MULTI_PUNTOVENTA";
	
	private Checkbox chkIndRecuperarSenha;
	private Textbox txtMatricula;
	private Datebox dataNascimento;
	private Textbox txtSobrenomePaterno;
	
	private String habilitaMultiplesEstaciones;
	/**
	 * Derived once in doAfterCompose from habilitaMultiplesEstaciones. When true, it turns on the
	 * two-location limit and the station-to-default-point-of-sale check.
	 */
	private boolean indMultiplesEstaciones;
  
  /**
   * Runs once when the window is built. The profile, company and sale type lists are filled before
   * super.doAfterCompose(comp). The wired components, such as rowUsuarioUbicacionPadrao and the
   * listboxes, are only touched after that call.
   */
  @Override
  public void doAfterCompose(Component comp) throws Exception {
    // Reloads the logged user and takes the profile at index 0 as the logged profile. get(0)
    // throws if that user has no profile.
    Usuario usuarioLogado = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	Perfil perfilUsuario = usuarioLogado.getUsuarioPerfilList().get(0).getPerfil();

    this.lsPerfil = perfilService.buscaPerfilJerarquia(perfilUsuario);
    this.lsEmpresa = empresaService.obtenerTodos();
    this.lsTiposVenta = tipoVentaService.obterTiposVentaIntegracao();
    super.doAfterCompose(comp);

    // The "usuario" argument must be present. An entity with a null id is a new user and is used
    // as passed; otherwise a fresh copy is loaded by id.
    Usuario usuarioS = (Usuario) Executions.getCurrent().getArg().get("usuario");
    this.usuario = (usuarioS.getUsuarioId() == null) ? usuarioS : usuarioService.obtenerID(usuarioS.getUsuarioId());
    this.usuarioList = (MyListbox) Executions.getCurrent().getArg().get("usuarioList");
    this.usrAdmin = (Boolean) Executions.getCurrent().getArg().get("usrAdmin");
    
    // Must run before enableAddUbicacion below, because that method reads the flag it sets.
    validarSeIsMultiPuntoVenta();
	rowUsuarioUbicacionPadrao.setVisible(indConstanteIndMultiPuntoVenta);
	
	// Expects the constant to exist, since the result is dereferenced directly. A null value gives
	// false, and only "TRUE" in any case gives true.
	habilitaMultiplesEstaciones = constanteDAO.buscarPorNomeConstante("HABILITA_MULTIPLES_ESTACIONES_USUARIO").getValorconstante();
	indMultiplesEstaciones = habilitaMultiplesEstaciones == null ? false : habilitaMultiplesEstaciones.equalsIgnoreCase("TRUE");


    lsUsuarioUbicacion = new ArrayList<UsuarioUbicacion>();
    // Locations are loaded only for an existing user; a new one starts empty. A null return time
    // is set to 0 here so the form has a number to show.
    if (usuario.getUsuarioId() != null) {
      lsUsuarioUbicacion.addAll(usuarioUbicacionService.buscarPorUsuario(this.usuario));
      if(usuario.getTempoDevolucaoPassagem() == null){
        usuario.setTempoDevolucaoPassagem(0);
      }
    }
    enableAddUbicacion();

    ubicacionList.setItemRenderer(new RenderUbicacion());
    ubicacionList.setData(this.lsUsuarioUbicacion);

    lsUsuarioEmpresa = new ArrayList<UsuarioEmpresa>();
    // Company links are likewise loaded only when the user already has an id.
    if (usuario.getUsuarioId() != null) {
      lsUsuarioEmpresa.addAll(usuarioEmpresaService.obtenerPorUsuario(this.usuario));
    }

    empresaList.setItemRenderer(new RenderUsuarioEmpresa());
    empresaList.setData(this.lsUsuarioEmpresa);

    txtCveEmpleado.focus();
    // Id of the integration sale type preselected when the user is new or has none stored.
    Long tipoventaIntegracao = 12l;
    // A new user gets no delete button and starts with automatic shift close on. An existing one
    // gets a read-only user key, the password placeholder, its first profile and its stored sale
    // type.
    if (this.usuario.getUsuarioId() == null) {
      btnApagar.setVisible(Boolean.FALSE);
      usuario.setIndCorteAutomatico(true);
    } else {
      txtCveUsuario.setDisabled(Boolean.TRUE);

      // A user linked to an employee is reloaded once more, and its employee key and names are
      // locked, because they come from the employee record. The employee search button is hidden
      // for such a user.
      if (this.usuario.getEmpleado() != null) {
        this.usuario = usuarioService.obtenerID(this.usuario.getUsuarioId());
        cmbPerfil.focus();
        txtCveEmpleado.setText(this.usuario.getEmpleado().getCveEmpleado());
        txtCveEmpleado.setDisabled(true);
        txtNombUsuario.setDisabled(true);
        txtNombPaterno.setDisabled(true);
        txtNombMaterno.setDisabled(true);
        btnPesquisa.setVisible(false);
      }

      List<UsuarioPerfil> lsUsuarioPerfil = usuarioPerfilService.obtenerPorUsuario(usuario);
      // Only the first profile link is used to preselect the profile. With no links,
      // perfilSeleccionada stays null, which validaUsuarioAdmin treats as a NORMAL level.
      if (!lsUsuarioPerfil.isEmpty()) {
        this.perfilSeleccionada = lsUsuarioPerfil.get(0).getPerfil();
      }
      txtSenha.setText(EditarUsuarioController.CONTRASENA_VACIA);
      txtConfirmSenha.setText(EditarUsuarioController.CONTRASENA_VACIA);
      if(this.usuario.getTipoVentaIntegracaoId() != null){
        tipoventaIntegracao = this.usuario.getTipoVentaIntegracaoId();
      }
    }
    // Finds the sale type by building a TipoVenta from the id and using list equality. For
    // example, a new user gives id 12, so the element equal to new TipoVenta((short) 12) is
    // chosen. If no element matches, indexOf returns -1 and get(-1) throws.
    tipoVentaSeleccionado =  lsTiposVenta.get(lsTiposVenta.indexOf(new TipoVenta(tipoventaIntegracao.shortValue())));
    
    if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBIR_ESTACAO_CADASTRO_USUARIO.getDescricao())){
      txtDescMac.setVisible(true);
      lblDescMac.setVisible(true);
    }

    // Runs last because it reads perfilSeleccionada, set above, and the button visibility already
    // decided by the new or existing branch.
    validaUsuarioAdmin(perfilUsuario);

  }

	/**
	 * Only the first constant returned by the lookup is checked. The flag is only ever set to true
	 * here, never back to false.
	 */
	private void validarSeIsMultiPuntoVenta() {
		List<Constante> list = constanteService.buscar(nombreIndConstanteIndMultiPuntoVenta);
		if(!list.isEmpty()){
			Constante constante = list.get(0);
			if(StringUtils.isNotBlank(constante.getValorconstante()) &&
					constante.getValorconstante().equalsIgnoreCase("true")){
				this.indConstanteIndMultiPuntoVenta = true;
			}
		}
	}

  /**
   * Decides which admin controls stay usable. The automatic shift-close checkbox is enabled only
   * when the logged user has that function. When the custom flag is on, a logged profile with the
   * ADMIN id or the ADMINISTRADORES description locks nothing; for others a target with the ADMIN
   * profile id is locked. A target with the ADMINISTRADORES description is also locked unless the
   * logged profile has that same description. Otherwise hierarchy levels decide, with a null level
   * counted as NORMAL.
   */
  private void validaUsuarioAdmin(Perfil perfilUsuario) {
	  // Enabled only when the logged user holds the automatic shift-close function.
	  // desabilitarAdmin may disable it again later in this method.
	  chkCorteTurnoAutomatico.setDisabled(!validaHabilitarViradaCaixaAutomatico());
	  boolean constanteValidacao = ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_DESABILITA_USUARIO_ADMINISTRADORES_PERFIL.getDescricao());
	  if(constanteValidacao){
		  // trim() needs a non-null profile description on both profiles that reach it.
		  if(!(PerfilJerarquia.ADMIN.getValor().equals(perfilUsuario.getPerfilId())) && !(PerfilJerarquia.ADMINISTRADORES.getValorCaracter().equals(perfilUsuario.getDescperfil().trim()))){
			if(perfilSeleccionada != null && PerfilJerarquia.ADMIN.getValor().equals(perfilSeleccionada.getPerfilId())){
				desabilitarAdmin();
			}else if(perfilSeleccionada != null && PerfilJerarquia.ADMINISTRADORES.getValorCaracter().equals(perfilSeleccionada.getDescperfil().trim())){
      			if(!PerfilJerarquia.ADMINISTRADORES.getValorCaracter().equals(perfilUsuario.getDescperfil().trim())){
      				desabilitarAdmin();
      			}   			
		    }
		  }	   
	  }else{
		// Unboxes usrAdmin, so the "usrAdmin" window argument must not be null when the custom
		// flag is off.
		if (usrAdmin) {
          PerfilJerarquia usuarioJerarquia = perfilUsuario.getIndJerarquia() == null ? PerfilJerarquia.NORMAL : PerfilJerarquia.buscar(perfilUsuario.getIndJerarquia());
          PerfilJerarquia selecionadoJerarquia = perfilSeleccionada == null ? PerfilJerarquia.NORMAL:  (perfilSeleccionada.getIndJerarquia() == null ? PerfilJerarquia.NORMAL : PerfilJerarquia.buscar(perfilSeleccionada.getIndJerarquia()));
          // Nothing is locked when the logged profile is ADMIN or when both levels are equal.
          if(!(usuarioJerarquia.equals(PerfilJerarquia.ADMIN)) && !(usuarioJerarquia.equals(selecionadoJerarquia))){
        	  // A NORMAL target locks when its value is above the logged value; any other target
        	  // locks when its value is below it. For example, with target value 1 and logged
        	  // value 2 on a non-NORMAL target, 1 < 2 locks the admin controls.
        	  if(selecionadoJerarquia.equals(PerfilJerarquia.NORMAL)){
              	if(selecionadoJerarquia.getValor() > usuarioJerarquia.getValor()){
                  	desabilitarAdmin();
                }
        	  }else{
        		  if(selecionadoJerarquia.getValor() < usuarioJerarquia.getValor()){
                  	desabilitarAdmin();
                }
        	  }
            
          }

        } else {
          // Without usrAdmin the admin controls are always locked. The permission check here uses
          // the id of the user being edited, not the logged user.
          desabilitarAdmin();
          if(!possuiPermissaoUsuario()){
            habilitarApenasUsuarioSenha();
          }
        }
	  }    
  }

  /**
   * Locks identity, company and pre-printed option fields, leaving the password boxes editable.
   * The profile combo was already locked by desabilitarAdmin before this runs.
   */
  private void habilitarApenasUsuarioSenha(){
    txtCveEmpleado.setDisabled(true);
    btnPesquisa.setDisabled(true);
    btnCopiar.setDisabled(true);
    txtCveUsuario.setDisabled(true);
    txtNombUsuario.setDisabled(true);
    txtNombPaterno.setDisabled(true);
    txtNombMaterno.setDisabled(true);
    descCorreo.setDisabled(true);  
    txtTempoDevolucao.setDisabled(true);
    cmbEmpresa.setDisabled(true);
    radioNao.setDisabled(true);
    radioSim.setDisabled(true);
  }

  /**
   * Asks PerfilFuncionService whether the edited user's id holds the user-menu function key. For a
   * new user this id is null.
   */
  private boolean possuiPermissaoUsuario() {
    return perfilFuncionService.usuarioPossuiPermissaoFuncionalidade(usuario.getUsuarioId(), "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.USUARIO");
  }
  /**
   * Collects the descruta of every function of every profile of the freshly loaded logged user.
   * Returns true when that list contains the automatic cash-close key.
   */
  public boolean validaHabilitarViradaCaixaAutomatico(){
    List<String> listClavesPermisos = new ArrayList<String>();
    Usuario usuarioLogado = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    List<UsuarioPerfil> listUsuarioPerfil = usuarioLogado.getUsuarioPerfilList();
    for(UsuarioPerfil up: listUsuarioPerfil){
      List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
      for(PerfilFuncion pf: listPerfilFuncion){
        listClavesPermisos.add(pf.getFuncionSistema().getDescruta());
      }
    }
    if(listClavesPermisos.contains("HABILATAR_FECHAMENTO_AUTOMATICO_CAIXA_USUARIO")){
      return true;
    }
    return false;
  }

  /**
   * Clears usrAdmin so later saves and deletes skip updating usuarioList. It also hides the add
   * and remove buttons and disables the profile, key, stop, point-of-sale and shift-close
   * controls.
   */
  public void desabilitarAdmin() {
     usrAdmin = Boolean.FALSE;
     cmbPerfil.setDisabled(Boolean.TRUE);
     txtCveUsuario.setDisabled(Boolean.TRUE);
     btnApagar.setVisible(Boolean.FALSE);
     btnAdicionarUbicacion.setVisible(Boolean.FALSE);
     btnRemoverUbicacion.setVisible(Boolean.FALSE);
     btnAdicionarEmpresa.setVisible(Boolean.FALSE);
     btnRemoverEmpresa.setVisible(Boolean.FALSE);
     cmbParada.setDisabled(Boolean.TRUE);
     cmbPuntoVenta.setDisabled(Boolean.TRUE);
     chkCorteTurnoAutomatico.setDisabled(Boolean.TRUE);
  }

  /**
   * With multi point of sale off, the add button stays enabled only while no location exists, so a
   * user keeps at most one location. With it on, the button state is not changed here.
   */
  private void enableAddUbicacion() {
	if(!indConstanteIndMultiPuntoVenta){
		if (lsUsuarioUbicacion.size() > 0) {
		      btnAdicionarUbicacion.setDisabled(true);
		    } else {
		      btnAdicionarUbicacion.setDisabled(false);
		    }
	}
  }

  /**
   * On the first focus of an existing user's password box, both boxes are emptied. Each constraint
   * is cleared before setText("") so the empty text is accepted, then "no empty" is restored.
   */
  public void onFocus$txtSenha(Event ev) {
    if (txtSenha.getValue().equals(EditarUsuarioController.CONTRASENA_VACIA)) {
      txtSenha.setConstraint("");
      txtSenha.setText("");
      txtSenha.setConstraint("no empty");
      txtConfirmSenha.setConstraint("");
      txtConfirmSenha.setText("");
      txtConfirmSenha.setConstraint("no empty");
    }
  }

  /**
   * Same clearing as onFocus$txtSenha, triggered from the confirmation box, so either box can
   * start a new password.
   */
  public void onFocus$txtConfirmSenha(Event ev) {
    if (txtConfirmSenha.getValue().equals(EditarUsuarioController.CONTRASENA_VACIA)) {
      txtSenha.setConstraint("");
      txtSenha.setText("");
      txtSenha.setConstraint("no empty");
      txtConfirmSenha.setConstraint("");
      txtConfirmSenha.setText("");
      txtConfirmSenha.setConstraint("no empty");
    }
  }

  /**
   * ----------------------------------------------------------------------------- onClick()
   * -----------------------------------------------------------------------------
   */

  public void onClick$btnCopiar(Event ev) {
    // Turns the loaded user into a copy. The id and names are cleared while other settings stay,
    // and the key box is unlocked. Constraints are removed before the boxes are emptied and
    // restored afterwards.
    this.usuario.setUsuarioId(null);
    this.usuario.setNombmaterno("");
    this.usuario.setNombpaterno("");
    this.usuario.setNombusuario("");
    this.txtCveUsuario.setConstraint("");
    this.txtNombUsuario.setConstraint("");
    this.txtCveUsuario.setDisabled(false);
    this.txtCveUsuario.setText("");
    this.txtNombMaterno.setText("");
    this.txtNombPaterno.setText("");
    this.txtNombUsuario.setText("");
    this.txtSenha.setText("");
    this.txtConfirmSenha.setText("");
    this.txtCveUsuario.setConstraint("no empty");
    this.txtNombUsuario.setConstraint("no empty");

    // The entity's company, profile and location lists are passed to its clone-update methods so
    // they go with the copied user.
    usuario.updateUsuarioEmpresaForClonedUser();
    usuario.updateUsuarioPerfilForClonedUser();
    usuario.updateUsuarioUbicacionForClonedUser();
  }

  public void onClick$btnPesquisa(Event ev) {
    // Setting "no empty" and then calling getValue makes ZK check the employee key now. A blank
    // key throws WrongValueException here, outside the try, so the search below does not run.
    txtCveEmpleado.setConstraint("no empty");
    txtCveEmpleado.getValue();
    txtCveEmpleado.setConstraint("");
    // The name boxes are cleared under relaxed constraints and then re-required. No employee
    // unlocks them for typing. A free employee fills and locks them and links it to the user. An
    // employee already used by another user only shows a message. Any exception is only logged.
    try {
      txtNombUsuario.setConstraint("");
      txtNombPaterno.setConstraint("");
      txtNombMaterno.setConstraint("");
      txtNombUsuario.setValue("");
      txtNombPaterno.setValue("");
      txtNombMaterno.setValue("");
      txtNombUsuario.setConstraint("no empty");
      txtNombPaterno.setConstraint("no empty");
      txtNombMaterno.setConstraint("no empty");

      List<Empleado> emp = empleadoService.pesquisaClave(txtCveEmpleado.getValue());
      txtCveUsuario.focus();
      if (emp.isEmpty()) {
        txtNombUsuario.setDisabled(false);
        txtNombPaterno.setDisabled(false);
        txtNombMaterno.setDisabled(false);

        Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel(EditarUsuarioController.TITULO_CONTROLER), Messagebox.OK,Messagebox.EXCLAMATION);
      } else {
            List<Usuario> listUsuario = usuarioService.buscarPorEmpleado(emp.get(0));
            if (listUsuario.isEmpty()) {
              txtNombUsuario.setDisabled(true);
              txtNombPaterno.setDisabled(true);
              txtNombMaterno.setDisabled(true);
              txtNombUsuario.setValue(emp.get(0).getNombEmpleado());
              txtNombPaterno.setValue(emp.get(0).getNombPaterno());
              txtNombMaterno.setValue(emp.get(0).getNombMaterno());

              usuario.setNombusuario(emp.get(0).getNombEmpleado());
              usuario.setNombpaterno(emp.get(0).getNombPaterno());
              usuario.setNombmaterno(emp.get(0).getNombMaterno());

              usuario.setEmpleado(emp.get(0));
            } else {
              txtNombUsuario.setDisabled(false);
              txtNombPaterno.setDisabled(false);
              txtNombMaterno.setDisabled(false);
              Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.existeEmpleado", new Object[] { txtCveEmpleado.getValue() }), Labels.getLabel(EditarUsuarioController.TITULO_CONTROLER), Messagebox.OK,Messagebox.EXCLAMATION);
            }
      }
    } catch (Exception ex) {
      log.error(ex);
    }
  }

  /**
   * REMOVE A EMPRESA SELECIONADA
   *
   * @param ev
   */
  public void onClick$btnRemoverEmpresa(Event ev) {
    UsuarioEmpresa ue = (UsuarioEmpresa) empresaList.getSelected();
    // Iterates over a copy because the entity's list may be the same object as lsUsuarioEmpresa,
    // which is changed inside the loop. The match is marked inactive with audit data and moved to
    // the removal queue.
    for (UsuarioEmpresa usuarioEmpresa : new ArrayList<UsuarioEmpresa>(usuario.getUsuarioEmpresaList())) {
      if (usuarioEmpresa.equals(ue)) {
        usuarioEmpresa.setActivo(Boolean.FALSE);
        usuarioEmpresa.setFecmodif(Calendar.getInstance().getTime());
        usuarioEmpresa.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        lsUsuarioEmpresa.remove(ue);
        lsUsuarioEmpresaRemove.add(ue);
        empresaList.setData(lsUsuarioEmpresa);
      }
    }
  }

  public void onClick$btnAdicionarEmpresa(Event ev) throws InterruptedException {
    // Does nothing when no company is selected in the combo.
    if (cmbEmpresa.getSelectedItem() == null) {
      return;
    }
    final Empresa empresa = (Empresa)cmbEmpresa.getSelectedItem().getValue();

    if (empresa != null) {
      // A company already present in lsUsuarioEmpresa, compared by Empresa equality, is refused
      // with a message instead of being added twice.
      boolean existeEmpresa = CollectionUtils.exists(lsUsuarioEmpresa, new Predicate() {
        @Override
        public boolean evaluate(Object object) {
          return ((UsuarioEmpresa)object).getEmpresa().equals(empresa);
        }
      });

      if (existeEmpresa) {
        MensagensUtils.showMessageExclamation("MSG.Registro.Existe", EditarUsuarioController.TITULO_CONTROLER);
      } else {
        UsuarioEmpresa ue = inicializaUsuarioEmpresa(empresa);
        lsUsuarioEmpresa.add(ue);
        // From here the entity and the listbox share the same list, so later removals from
        // lsUsuarioEmpresa also change the entity.
        usuario.setUsuarioEmpresaList(lsUsuarioEmpresa);
        empresaList.setData(lsUsuarioEmpresa);
      }
    }
  }

  /**
   * Builds an active company link for the edited user with the current time and the logged user
   * id. Its pre-printed validation flag is copied from radioSim at the moment of adding.
   */
  private UsuarioEmpresa inicializaUsuarioEmpresa(Empresa empresa) {
    UsuarioEmpresa usuarioEmpresa = new UsuarioEmpresa();
    usuarioEmpresa.setActivo(Boolean.TRUE);
    usuarioEmpresa.setFecmodif(Calendar.getInstance().getTime());
    usuarioEmpresa.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    usuarioEmpresa.setUsuarioLog(usuario);
    usuarioEmpresa.setEmpresa(empresa);
    usuarioEmpresa.setIndValidaPreimpreso(radioSim.isChecked());

    return usuarioEmpresa;
  }

  /**
   * Checks run in order, and the first failure shows a message and returns without saving. The
   * order is: password match, at least one location, exactly one default location, stations,
   * recovery data. Only then is the entity saved.
   */
  public void onClick$btnSalvar(Event ev) throws InterruptedException {
    boolean hayCambioContrasena = false;
    txtSenha.setConstraint("no empty");
    txtConfirmSenha.setConstraint("no empty");
    tabUsuario.setSelected(Boolean.TRUE);
    txtNombUsuario.getText();
    txtCveUsuario.getText();
    txtNombPaterno.getText();
    txtNombMaterno.getText();
    txtSenha.getText();
    txtConfirmSenha.getText();
    cmbPerfil.getValue();
    cmbEmpresa.getValue();
    String senha = "";
    String confirmSenha = "";
    // When the password box still holds the placeholder, both strings stay "" and pass the match
    // check. hayCambioContrasena stays false, so null is sent to the service below.
    if (!this.txtSenha.getValue().equals(EditarUsuarioController.CONTRASENA_VACIA)) {
      senha = this.txtSenha.getText();
      confirmSenha = this.txtConfirmSenha.getText();
      hayCambioContrasena = true;
    }

    try {
      if (!senha.equals(confirmSenha)) {
        Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.configmSenha"), Labels.getLabel(EditarUsuarioController.TITULO_CONTROLER), Messagebox.OK,Messagebox.INFORMATION);
        return;
      }
      // At least one location must be listed. The location tab is selected so the user sees where
      // to add one.
      if (ubicacionList.getListData().isEmpty()) {
        this.tabUbicacion.setSelected(Boolean.TRUE);
        MensagensUtils.showMessageExclamation("editarUsuarioController.MSG.necessitaUbicacion", EditarUsuarioController.TITULO_CONTROLER);
        return;
      }
      // Counts default flags over the entity's active locations; exactly one is required. For
      // example, two active locations both marked default give qtdPadrao 2 and the "more than one"
      // message.
      int qtdPadrao = 0;
      for (UsuarioUbicacion ub : this.usuario.getUsuarioUbicacionActivoList()) {
    	  if(ub.getPadrao()) {
    		  qtdPadrao++;
    	  }
      }
      if(qtdPadrao == 0) {
    	  this.tabUbicacion.setSelected(Boolean.TRUE);
          MensagensUtils.showMessageExclamation("editarUsuarioController.MSG.QtdPadraoVazio", EditarUsuarioController.TITULO_CONTROLER);
          return;
      } else if(qtdPadrao > 1) {
    	  this.tabUbicacion.setSelected(Boolean.TRUE);
          MensagensUtils.showMessageExclamation("editarUsuarioController.MSG.QtdPadraoMaiorDoQueUm", EditarUsuarioController.TITULO_CONTROLER);
          return;
      }
      // Stores the chosen integration sale type id on the entity as a long.
      if (tipoVentaSeleccionado != null) {
        this.usuario.setTipoVentaIntegracaoId(tipoVentaSeleccionado.getTipoventaId().longValue());
      }
      
      if(!validaEstacion()) {
    	  return;
      }
      
      // When password recovery is checked, birth date, registration and paternal surname must all
      // be filled.
      if(chkIndRecuperarSenha.isChecked() && (dataNascimento.getValue() == null || StringUtils.isBlank(txtMatricula.getValue()) || StringUtils.isBlank(txtSobrenomePaterno.getValue()))) {
    	  MensagensUtils.showMessageExclamation("editarUsuarioController.MSG.necessarioPreencherDadosRecuperacao", EditarUsuarioController.TITULO_CONTROLER);
    	  return;
      }

      this.usuario.setIndRetornaTodasLocalidades(chkRetornaTodasLocalidades.isChecked());
      this.usuario.setIndTrocaSenha(chkTrocarSenha.isChecked());


      Perfil perfil = (Perfil) cmbPerfil.getSelectedItem().getValue();
      // Passes null for an unchanged password. An existing user saved without touching the
      // password boxes therefore keeps the placeholder text and sends null.
      senha = (hayCambioContrasena) ? senha : null;
      usuarioService.suscribirActualizar(this.usuario, senha, perfil);

      // The caller's list is updated only while usrAdmin is still true; desabilitarAdmin may have
      // cleared it.
      if (usrAdmin) {
        this.usuarioList.updateItem(this.usuario);
      }
      // Queued company links are deleted only after suscribirActualizar returns without exception.
      for (UsuarioEmpresa empresa : lsUsuarioEmpresaRemove) {
        usuarioEmpresaService.borrar(empresa);
      }

      Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.suscribirOK"), Labels.getLabel(EditarUsuarioController.TITULO_CONTROLER), Messagebox.OK,Messagebox.INFORMATION);
      closeWindow();
    } catch (BusinessException ex) {
      log.info(ex.getLocalizedMessage());
      Clients.alert(ex.getLocalizedMessage(), Labels.getLabel(EditarUsuarioController.TITULO_CONTROLER), Messagebox.INFORMATION);
    }
  }

  /**
   * Deletes the user only after a YES answer, then removes it from the caller's list if usrAdmin
   * is true and closes the window. Any exception is only logged, leaving the window open.
   */
  public void onClick$btnApagar(Event ev) {
    try {
      int resp = Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.borrarPergunta"), Labels.getLabel(EditarUsuarioController.TITULO_CONTROLER),Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
      if (resp == Messagebox.YES) {
        this.usuarioService.borrar(this.usuario);
        Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.borrarOK"), Labels.getLabel(EditarUsuarioController.TITULO_CONTROLER), Messagebox.OK,Messagebox.INFORMATION);

        if (usrAdmin) {
          this.usuarioList.removeItem(this.usuario);
        }
        this.closeWindow();
      }
    } catch (Exception ex) {
      log.error(ex);
    }
  }

  /**
   * Reloads the point-of-sale combo for the selected stop. With no stop selected, or no points of
   * sale found, the combo text is cleared so no stale point of sale remains shown.
   */
  public void onChange$cmbParada() {
    Comboitem paradaComboItem = this.cmbParada.getSelectedItem();
    if (paradaComboItem != null) {
      this.lsPuntoVenta = puntoVentaService.buscaPuntoVentaParada((Parada) paradaComboItem.getValue());
      this.cmbPuntoVenta.setModel(new ListModelList(lsPuntoVenta));

      if (lsPuntoVenta.isEmpty()) {
        cmbPuntoVenta.setText((String)null);
      }
    } else {
      this.cmbPuntoVenta.setModel(new ListModelList(Collections.EMPTY_LIST));
      cmbPuntoVenta.setText((String)null);
    }
  }

  public void onClick$btnAdicionarUbicacion() {
    Comboitem cbiParada = this.cmbParada.getSelectedItem();
    Comboitem cbiPuntoVenta = this.cmbPuntoVenta.getSelectedItem();
    boolean chkiUsuarioUbicacionPadrao;
    // The default flag comes from the checkbox only when multi point of sale is on. Otherwise
    // every added location is marked default.
    if(indConstanteIndMultiPuntoVenta) {
    	chkiUsuarioUbicacionPadrao = chkUsuarioUbicacionPadrao.isChecked();
    }else {
    	chkiUsuarioUbicacionPadrao = true;
    }
    
    // The limit check runs before the stop and point-of-sale selections are read.
    if(!validaUbicacionUsuarioLimite(chkiUsuarioUbicacionPadrao)) {
    	return;
    }
    
    // Both a stop and a point of sale must be selected. The new location goes into the working
    // list and the entity's list, then the listbox and add button are refreshed.
    if (!(cbiParada == null || cbiPuntoVenta == null)) {
      Parada parada = (Parada)cbiParada.getValue();
      PuntoVenta puntoVenta = (PuntoVenta)cbiPuntoVenta.getValue();
      UsuarioUbicacion uu = inicializaUsuarioUbicacion(parada, puntoVenta, chkiUsuarioUbicacionPadrao);
      lsUsuarioUbicacion.add(uu);
      List<UsuarioUbicacion> usuarioUbicacionList = getUsuarioUbicacionList();
      usuarioUbicacionList.add(uu);
      ubicacionList.setData(this.lsUsuarioUbicacion);
      enableAddUbicacion();
    }
  }

  /**
   * Creates the entity's location list on first use so a location can be appended to a user that
   * has none.
   */
  protected List<UsuarioUbicacion> getUsuarioUbicacionList() {
    if (usuario.getUsuarioUbicacionList() == null) {
      usuario.setUsuarioUbicacionList(new ArrayList<UsuarioUbicacion>());
    }
    return usuario.getUsuarioUbicacionList();
  }

  /**
   * Builds an active location for the edited user with the current time and the logged user id as
   * audit data.
   */
  protected UsuarioUbicacion inicializaUsuarioUbicacion(Parada parada, PuntoVenta puntoVenta, boolean padrao) {
    UsuarioUbicacion uu = new UsuarioUbicacion();
    uu.setActivo(Boolean.TRUE);
    uu.setFecmodif(Calendar.getInstance().getTime());
    uu.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    uu.setParada(parada);
    uu.setPuntoVenta(puntoVenta);
    uu.setUsuario(this.usuario);
    uu.setPadrao(padrao);
    return uu;
  }

  /**
   * Applies only when indMultiplesEstaciones is true. A user with two locations is refused, and a
   * new default is refused when a default already exists. For example, one default listed plus the
   * checkbox checked gives the "limite.diferente" message and false. Exceptions are logged and the
   * result is true.
   */
  private boolean validaUbicacionUsuarioLimite(boolean chkiUsuarioUbicacionPadrao) {
  	boolean limiteValido = true;
  	try {
  		if(indMultiplesEstaciones) {
  			if (lsUsuarioUbicacion != null && !lsUsuarioUbicacion.isEmpty()) {
  		    	if(lsUsuarioUbicacion.size() == 2) {
  		            Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.punto.venta.limite"), Labels.getLabel(TITULO_CONTROLER), Messagebox.OK,Messagebox.EXCLAMATION);
  		    		return false;
  	    		} 
  		    	
  		    	for(UsuarioUbicacion ub: lsUsuarioUbicacion) {
  		    		if(ub.getPadrao() && chkiUsuarioUbicacionPadrao) {
  			    		Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.punto.venta.limite.diferente"), Labels.getLabel(TITULO_CONTROLER), Messagebox.OK,Messagebox.EXCLAMATION);
  			    		return false;
  		    		} else if(!ub.getPadrao() && !chkiUsuarioUbicacionPadrao) {
  		    			Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.punto.venta.limite.diferente"), Labels.getLabel(TITULO_CONTROLER), Messagebox.OK,Messagebox.EXCLAMATION);
  		    		}
  		    	} 
  	    	}
  		}
  	}catch (Exception e) {
		log.error("Erro EditarUsuarioController.validaUbicacionUsuarioLimite", e);
	}
 	
		return limiteValido;
	}
  
  public void onClick$btnRemoverUbicacion(Event ev) {
    // Marks the matching active location inactive with audit data and removes it from the working
    // list. The add button is then re-evaluated, so with multi point of sale off it becomes
    // enabled again once the list is empty.
    UsuarioUbicacion uu = (UsuarioUbicacion) ubicacionList.getSelected();
    for (UsuarioUbicacion usuarioUbicacion : usuario.getUsuarioUbicacionActivoList()) {
      if (usuarioUbicacion.equals(uu)) {
        usuarioUbicacion.setActivo(Boolean.FALSE);
        usuarioUbicacion.setFecmodif(Calendar.getInstance().getTime());
        usuarioUbicacion.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        lsUsuarioUbicacion.remove(uu);
        ubicacionList.setData(this.lsUsuarioUbicacion);
      }
    }
    enableAddUbicacion();
  }

  /**
   * Releases the edited user's session through UsuarioSesionService and confirms with a message.
   */
  public void onClick$btnFinalizarSesion(Event ev) throws InterruptedException {
    this.usuarioSesionService.liberarUsuario(this.usuario);
    Messagebox.show(Labels.getLabel("busquedaUsuarioSesionController.MSG.ok"), Labels.getLabel("busquedaUsuarioSesionController.window.title"), Messagebox.OK,Messagebox.INFORMATION);
  }

	/**
	 * The three station boxes are checked in order, and empty boxes are skipped. The first station
	 * that is missing, inactive or not at a default point of sale stops the check with false. Its
	 * position "1", "2" or "3" is used as the message argument, and missing and inactive share one
	 * message. Exceptions are logged and the result is true.
	 */
	private boolean validaEstacion() {
		boolean estacionValida = true;
		try {
			if (txtEstacion.getValue() != null) {
				Estacion estacionUsarioInternet = estacionService.obtenerID(txtEstacion.getValue());
				if (estacionUsarioInternet == null) {
					Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.estacion.no.existe", new Object[] { "1" }), Labels.getLabel(TITULO_CONTROLER), Messagebox.OK,Messagebox.EXCLAMATION);
					return false;
				} else if (!estacionUsarioInternet.getActivo()) {
					Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.estacion.no.existe", new Object[] { "1" }), Labels.getLabel(TITULO_CONTROLER), Messagebox.OK,Messagebox.EXCLAMATION);
					return false;
				} else if(!validaEstacionPuntoVenta(estacionUsarioInternet, "1")) {
					return false;
				}
			}
			
			if (txtEstacion2.getValue() != null) {
				Estacion estacionUsarioInternet = estacionService.obtenerID(txtEstacion2.getValue());
				if (estacionUsarioInternet == null) {
					Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.estacion.no.existe", new Object[] { "2" }), Labels.getLabel(TITULO_CONTROLER), Messagebox.OK,Messagebox.EXCLAMATION);
					return false;
				} else if (!estacionUsarioInternet.getActivo()) {
					Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.estacion.no.existe", new Object[] { "2" }), Labels.getLabel(TITULO_CONTROLER), Messagebox.OK,Messagebox.EXCLAMATION);
					return false;
				} else if(!validaEstacionPuntoVenta(estacionUsarioInternet, "2")) {
					return false;
				}
			}
			
			if (txtEstacion3.getValue() != null) {
				Estacion estacionUsarioInternet = estacionService.obtenerID(txtEstacion3.getValue());
				if (estacionUsarioInternet == null) {
					Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.estacion.no.existe", new Object[] { "3" }), Labels.getLabel(TITULO_CONTROLER), Messagebox.OK,Messagebox.EXCLAMATION);
					return false;
				} else if (!estacionUsarioInternet.getActivo()) {
					Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.estacion.no.existe", new Object[] { "3" }), Labels.getLabel(TITULO_CONTROLER), Messagebox.OK,Messagebox.EXCLAMATION);
					return false;
				} else if(!validaEstacionPuntoVenta(estacionUsarioInternet, "3")) {
					return false;
				}
			}
		} catch(Exception e) {
			log.error("EditarUsuarioController.validaEstacion", e);
		}
		
		return estacionValida;
	}
	
	/**
	 * Applies only when indMultiplesEstaciones is true and the user has active locations. The
	 * station's point of sale must equal the point of sale of an active default location. For
	 * example, a default location at point of sale 5 and a station at 7 give the message with
	 * numEstacion and false.
	 */
	private boolean validaEstacionPuntoVenta(Estacion estacionUsarioInternet, String numEstacion) {
		boolean estacionValida = true;
		try {			
			if(indMultiplesEstaciones && usuario.getUsuarioUbicacionActivoList() != null && !usuario.getUsuarioUbicacionActivoList().isEmpty()) {
				boolean validaPuntoVenta = false;
				for (UsuarioUbicacion ub : usuario.getUsuarioUbicacionActivoList()) {
					if(ub.getPadrao() && estacionUsarioInternet.getPuntoVenta().getPuntoventaId().equals(ub.getPuntoVenta().getPuntoventaId())) {
						validaPuntoVenta = true;
					}
				}
				
				if(!validaPuntoVenta) {
					Messagebox.show(Labels.getLabel("editarUsuarioController.MSG.estacion.puntoventa.no.existe", new Object[] { numEstacion }), Labels.getLabel(TITULO_CONTROLER), Messagebox.OK,Messagebox.EXCLAMATION);
					return false;
				}
			} 
		}catch(Exception e) {
			log.error("EditarUsuarioController.validaEstacionPuntoVenta", e);
		}
		
		return estacionValida;
	} 
  
  public MyListbox getUbicacionList() {
    return ubicacionList;
  }

  public void setUbicacionList(MyListbox ubicacionList) {
    this.ubicacionList = ubicacionList;
  }

  public List<UsuarioEmpresa> getLsUsuarioEmpresa() {
    return lsUsuarioEmpresa;
  }

  public void setLsUsuarioEmpresa(List<UsuarioEmpresa> lsUsuarioEmpresa) {
    this.lsUsuarioEmpresa = lsUsuarioEmpresa;
  }

  public MyListbox getEmpresaList() {
    return empresaList;
  }

  public void setEmpresaList(MyListbox empresaList) {
    this.empresaList = empresaList;
  }

  public Combobox getCmbParada() {
    return cmbParada;
  }

  public void setCmbParada(Combobox cmbParada) {
    this.cmbParada = cmbParada;
  }

  public Combobox getCmbPuntoVenta() {
    return cmbPuntoVenta;
  }

  public void setCmbPuntoVenta(Combobox cmbPuntoVenta) {
    this.cmbPuntoVenta = cmbPuntoVenta;
  }

  public Textbox getTxtConfirmSenha() {
    return txtConfirmSenha;
  }

  public void setTxtConfirmSenha(Textbox txtConfirmSenha) {
    this.txtConfirmSenha = txtConfirmSenha;
  }

  public Textbox getTxtSenha() {
    return txtSenha;
  }

  public void setTxtSenha(Textbox txtSenha) {
    this.txtSenha = txtSenha;
  }

  public List<Perfil> getLsPerfil() {
    return lsPerfil;
  }

  public void setLsPerfil(List<Perfil> lsPerfil) {
    this.lsPerfil = lsPerfil;
  }

  public List<Empresa> getLsEmpresa() {
    return lsEmpresa;
  }

  public void setLsEmpresa(List<Empresa> lsEmpresa) {
    this.lsEmpresa = lsEmpresa;
  }

  public Textbox getTxtNombUsuario() {
    return txtNombUsuario;
  }

  public void setTxtNombUsuario(Textbox txtNombUsuario) {
    this.txtNombUsuario = txtNombUsuario;
  }

  /**
   * Returns the live entity that the handlers edit and the save handler persists.
   */
  public Usuario getUsuario() {
    return usuario;
  }

  public void setUsuario(Usuario usuario) {
    this.usuario = usuario;
  }

  public Button getBtnAdicionarUbicacion() {
    return btnAdicionarUbicacion;
  }

  public void setBtnAdicionarUbicacion(Button btnAdicionarUbicacion) {
    this.btnAdicionarUbicacion = btnAdicionarUbicacion;
  }

  public Button getBtnApagar() {
    return btnApagar;
  }

  public void setBtnApagar(Button btnApagar) {
    this.btnApagar = btnApagar;
  }

  public Combobox getCmbPerfil() {
    return cmbPerfil;
  }

  public void setCmbPerfil(Combobox cmbPerfil) {
    this.cmbPerfil = cmbPerfil;
  }

  public Combobox getCmbEmpresa() {
    return cmbEmpresa;
  }

  public void setCmbEmpresa(Combobox cmbEmpresa) {
    this.cmbEmpresa = cmbEmpresa;
  }

  /**
   * Returns the same list object shown by ubicacionList and checked by the location limit.
   */
  public List<UsuarioUbicacion> getLsUsuarioUbicacion() {
    return lsUsuarioUbicacion;
  }

  public void setLsUsuarioUbicacion(List<UsuarioUbicacion> lsUsuarioUbicacion) {
    this.lsUsuarioUbicacion = lsUsuarioUbicacion;
  }

  public Textbox getTxtCveUsuario() {
    return txtCveUsuario;
  }

  public void setTxtCveUsuario(Textbox txtCveUsuario) {
    this.txtCveUsuario = txtCveUsuario;
  }

  public Button getBtnRemoverUbicacion() {
    return btnRemoverUbicacion;
  }

  public UsuarioEmpresaService getUsuarioEmpresaService() {
    return usuarioEmpresaService;
  }

  public void setUsuarioEmpresaService(UsuarioEmpresaService usuarioEmpresaService) {
    this.usuarioEmpresaService = usuarioEmpresaService;
  }

  public void setBtnRemoverUbicacion(Button btnRemoverUbicacion) {
    this.btnRemoverUbicacion = btnRemoverUbicacion;
  }

  public PerfilService getPerfilService() {
    return perfilService;
  }

  public void setPerfilService(PerfilService perfilService) {
    this.perfilService = perfilService;
  }

  public Textbox getTxtNombMaterno() {
    return txtNombMaterno;
  }

  public void setTxtNombMaterno(Textbox txtNombMaterno) {
    this.txtNombMaterno = txtNombMaterno;
  }

  public Textbox getTxtNombPaterno() {
    return txtNombPaterno;
  }

  public void setTxtNombPaterno(Textbox txtNombPaterno) {
    this.txtNombPaterno = txtNombPaterno;
  }

  public Textbox getTxtCveEmpleado() {
    return txtCveEmpleado;
  }

  public void setTxtCveEmpleado(Textbox txtCveEmpleado) {
    this.txtCveEmpleado = txtCveEmpleado;
  }

  public Button getBtnPesquisa() {
    return btnPesquisa;
  }

  public void setBtnPesquisa(Button btnPesquisa) {
    this.btnPesquisa = btnPesquisa;
  }

  public Tab getTabUsuario() {
    return tabUsuario;
  }

  public void setTabUsuario(Tab tabUsuario) {
    this.tabUsuario = tabUsuario;
  }

  public Tab getTabUbicacion() {
    return tabUbicacion;
  }

  public void setTabUbicacion(Tab tabUbicacion) {
    this.tabUbicacion = tabUbicacion;
  }

  public Perfil getPerfilSeleccionada() {
    return perfilSeleccionada;
  }

  /**
   * validaUsuarioAdmin reads this value only during doAfterCompose, so setting it later does not
   * change which controls are locked.
   */
  public void setPerfilSeleccionada(Perfil perfilSeleccionada) {
    this.perfilSeleccionada = perfilSeleccionada;
  }

  public List<TipoVenta> getLsTiposVenta() {
    return lsTiposVenta;
  }

  public void setLsTiposVenta(List<TipoVenta> lsTiposVenta) {
    this.lsTiposVenta = lsTiposVenta;
  }

  public TipoVenta getTipoVentaSeleccionado() {
    return tipoVentaSeleccionado;
  }

  /**
   * Read by the save handler to set the entity's integration sale type id; a null value leaves the
   * stored id unchanged.
   */
  public void setTipoVentaSeleccionado(TipoVenta tipoVentaSeleccionado) {
    this.tipoVentaSeleccionado = tipoVentaSeleccionado;
  }

  public Checkbox getChkRetornaTodasLocalidades() {
    return chkRetornaTodasLocalidades;
  }

  public void setChkRetornaTodasLocalidades(Checkbox chkRetornaTodasLocalidades) {
    this.chkRetornaTodasLocalidades = chkRetornaTodasLocalidades;
  }
  public Checkbox getChkTrocarSenha() {
    return chkTrocarSenha;
  }

  public void setChkTrocarSenha(Checkbox chkTrocarSenha) {
    this.chkTrocarSenha = chkTrocarSenha;
  }

public Checkbox getChkIndRecuperarSenha() {
	return chkIndRecuperarSenha;
}

public void setChkIndRecuperarSenha(Checkbox chkIndRecuperarSenha) {
	this.chkIndRecuperarSenha = chkIndRecuperarSenha;
}

public Textbox getTxtMatricula() {
	return txtMatricula;
}

public void setTxtMatricula(Textbox txtMatricula) {
	this.txtMatricula = txtMatricula;
}

public Datebox getDataNascimento() {
	return dataNascimento;
}

public String getHabilitaMultiplesEstaciones() {
	return habilitaMultiplesEstaciones;
}

/**
 * Changing this string does not update indMultiplesEstaciones, which is derived from it only in
 * doAfterCompose.
 */
public void setHabilitaMultiplesEstaciones(String habilitaMultiplesEstaciones) {
	this.habilitaMultiplesEstaciones = habilitaMultiplesEstaciones;
}

public boolean getIndMultiplesEstaciones() {
	return indMultiplesEstaciones;
}

/**
 * Overrides the flag read by validaUbicacionUsuarioLimite and validaEstacionPuntoVenta.
 */
public void setIndMultiplesEstaciones(boolean indMultiplesEstaciones) {
	this.indMultiplesEstaciones = indMultiplesEstaciones;
}

public void setDataNascimento(Datebox dataNascimento) {
	this.dataNascimento = dataNascimento;
}

public Textbox getTxtSobrenomePaterno() {
	return txtSobrenomePaterno;
}

public void setTxtSobrenomePaterno(Textbox txtSobrenomePaterno) {
	this.txtSobrenomePaterno = txtSobrenomePaterno;
}
}
