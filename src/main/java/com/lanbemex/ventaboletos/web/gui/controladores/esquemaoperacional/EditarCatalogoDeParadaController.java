/*
 * Edits one stop passed in by the caller, along with the caller's listbox of stops. doAfterCompose
 * loads the lookup lists and sets the checkboxes and fields from the stop. Salvar checks the field
 * constraints and the name rule, copies the checkbox states, saves through ParadaService and
 * refreshes the caller's listbox. Apagar deletes the stop after a confirmation and removes it from
 * that listbox. Grantor codes are attached to the stop only in memory when added, but are deleted
 * through their service at once when removed.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.AgrupamentoParada;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Nodo;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaCodOrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.TipoParada;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AgruparParadaService;
import com.lanbemex.ventaboletos.service.NodoService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.ParadaCodOrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.TipoParadaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxCiudad;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderParadaCodOrgaoConcedente;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarCatalogoDeParadaController")
@Scope("prototype")
public class EditarCatalogoDeParadaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	// SERVICES
	@Autowired
	private ParadaService paradaService;
	@Autowired
	private TipoParadaService tipoParadaService;
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	@Autowired
	private ParadaCodOrgaoConcedenteService paradaCodOrgaoConcedenteService;
	@Autowired
	private NodoService nodoService;
	@Autowired
	private AgruparParadaService agruparParadaService;

	private Parada parada;

	/**
	 * The caller's listbox of stops. Save and delete update it so the change shows without a
	 * reload.
	 */
	private MyListbox paradaList;

	private static Logger log = Logger.getLogger(EditarCatalogoDeParadaController.class);

	// COMPONENTES
	private Textbox txtNome;
	private Textbox cveparada;
	private MyComboboxCiudad cmbCiudad;
	private Combobox cmbTipoParada;
	private Textbox txtCodOrgaoConcedente;
	private Combobox cmbOrgaoConcedente;
	private MyListbox codOrgaosConcedentesList;
	private Checkbox chkVendeTotem;
	private Checkbox chkVendeInternet;
	private Checkbox chkIntegracaoW2i;
	private Combobox cmbAgruparParada;

	private List<TipoParada> lsTipoParadas;

	private List<OrgaoConcedente> lsOrgaosConcedentes;

	private List<AgrupamentoParada> lsAgrupamentoParada;

	/**
	 * Holds every node. Salvar assigns the first one to the stop being saved.
	 */
	private List<Nodo> lsNodo;

	private Button btnApagar;

	private Intbox codAntt;

	private Textbox descProcon;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The stop argument must be non-null, because it is used at once to fill the code list.
		parada = (Parada) Executions.getCurrent().getArg().get("parada");
		paradaList = (MyListbox) Executions.getCurrent().getArg().get("paradaList");
		codOrgaosConcedentesList.setItemRenderer(new RenderParadaCodOrgaoConcedente());
		codOrgaosConcedentesList.setData(parada.getCodigosOrgaosConcedentes());
		lsTipoParadas = tipoParadaService.obtenerTodos();
		// Grantors with code -1 and with CODIGO_ANTT are excluded from this list.
		lsOrgaosConcedentes = orgaoConcedenteService
				.obtenerTodosExceto(new Integer[] { -1, OrgaoConcedente.CODIGO_ANTT });
		lsAgrupamentoParada = agruparParadaService.obtenerTodos();

		// A new stop (one with no id) starts with totem sales checked. An existing stop uses its
		// stored flag, and a null flag reads as false.
		if(parada.getParadaId() == null) chkVendeTotem.setChecked(true);
		else {			
			chkVendeTotem
					.setChecked(parada.getIndVendeTotem() == null ? false : parada.getIndVendeTotem());
		}
		
		chkVendeInternet
				.setChecked(parada.getIndVisibleInternet() == null ? false : parada.getIndVisibleInternet());
		chkIntegracaoW2i.setChecked(parada.getIndIntegracaoW2i());
		// Obtem todos os nodos
		lsNodo = nodoService.obtenerTodos();
		// The delete button is hidden for a new stop, since nothing is stored yet. An existing
		// stop instead shows its city's text in the city combobox.
		if (parada.getParadaId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			Ciudad ciudad = parada.getCiudad();
			if (ciudad != null) {
				cmbCiudad.setText(ciudad.toString());
			}
		}

		// With this custom enabled, the ANTT code box loses its constraint, so it may be left
		// empty.
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.COD_ANTT_NAO_OBRIGATORIO.getDescricao())) {
			this.codAntt.setConstraint("");
		}
		
		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// getValue dispara a validação das constraints dos campos
		txtNome.getValue();
		cveparada.getValue();
		cmbCiudad.getValue();
		cmbTipoParada.getValue();
		cmbAgruparParada.getValue();
		codAntt.getValue();
		descProcon.getValue();

		// A name rejected by validaNome stops the save after showing a message.
		if (!validaNome()) {
			Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.nomeInvalido"),
					Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}
		
		
		try {
			// If the node list is empty, get(0) throws IndexOutOfBoundsException, and the
			// BusinessException handler below does not catch it.
			Nodo nodoCentral = lsNodo.get(0);
			this.parada.setNodo(nodoCentral);
			this.parada.setIndVendeTotem(chkVendeTotem.isChecked());
			this.parada.setIndVisibleInternet(chkVendeInternet.isChecked());
			this.parada.setIndIntegracaoW2i(chkIntegracaoW2i.isChecked());
			// Empty combobox text clears the grouping. Any other text leaves the stop's current
			// grouping as it is in this method.
			if (("").equals(cmbAgruparParada.getValue())) {
				this.parada.setAgrupamentoParada(null);
			}
			cmbCiudad.getValue(this.parada.getParadaId() == null); // Se for inserção, insere ciudad caso não exista
			paradaService.suscribirActualizar(this.parada);
			// Runs only after the service call succeeds. A BusinessException skips the list update
			// and the close, and shows the exception's message.
			paradaList.updateItem(this.parada);
			Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.suscribirOK"),
					Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			closeWindow();
		} catch (BusinessException ex) {
			Messagebox.show(ex.getLocalizedMessage(),
					Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
		}
	}

	public void onClick$btnApagar(Event ev) {
		int resp;
		try {
			resp = Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.borrarPergunta"),
					Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			// Any answer other than YES leaves the stop and the list untouched.
			if (resp == Messagebox.YES) {
				paradaService.borrar(parada);
				Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.borrarOK"),
						Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				paradaList.removeItem(parada);
				closeWindow();
			}
		} catch (RegistroConDependenciaException ex) {
			Clients.alert(ex.getLocalizedMessage(),
					Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.INFORMATION);
		} catch (Exception ex) {
			log.error(ex);
			Clients.alert(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.INFORMATION);
		}
	}

	public void onClick$btnAdicionarCodOrgaoConcedente(Event ev) throws InterruptedException {
		// No service call happens here: the new code is only added to the stop in memory.
		ParadaCodOrgaoConcedente codigo = new ParadaCodOrgaoConcedente();
		codigo.setCodigo(txtCodOrgaoConcedente.getText());
		// A grantor must be selected, because getSelectedItem is dereferenced directly.
		codigo.setOrgaoConcedente((OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue());
		codigo.setParada(parada);
		parada.addCodOrgaoConcedente(codigo);
		// The listbox is reloaded with the stop's full code list so the new entry appears.
		codOrgaosConcedentesList.setData(parada.getCodigosOrgaosConcedentes());
	}

	public void onClick$btnRemoverCodOrgaoConcedente(Event ev) throws InterruptedException {
		try {
			if (codOrgaosConcedentesList.getSelected() != null) {
				int resp = Messagebox.show(
						Labels.getLabel("editarCatalogoDeParadaController.MSG.borrarCodigoOrgaoConcedentePergunta"),
						Labels.getLabel("editarCatalogoDeParadaController.window.title"),
						Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					ParadaCodOrgaoConcedente codigo = (ParadaCodOrgaoConcedente) codOrgaosConcedentesList.getSelected();
					// The code is first removed from the stop and the listbox, then deleted
					// through the service. If the deletion throws, the in-memory removal stays and
					// the error message is shown.
					parada.removeCodOrgaoConcedente(codigo);
					codOrgaosConcedentesList.removeItem(codigo);
					paradaCodOrgaoConcedenteService.borrar(codigo);
					Messagebox.show(
							Labels.getLabel("editarCatalogoDeParadaController.msg.borrarCodigoOrgaoConcedenteOk"),
							Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK,
							Messagebox.INFORMATION);
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	public List<Nodo> getLsNodo() {
		return lsNodo;
	}

	public void setLsNodo(List<Nodo> lsNodo) {
		this.lsNodo = lsNodo;
	}

	public List<TipoParada> getLsTipoParadas() {
		return lsTipoParadas;
	}

	public void setLsTipoParadas(List<TipoParada> lsTipoParadas) {
		this.lsTipoParadas = lsTipoParadas;
	}

	public List<OrgaoConcedente> getLsOrgaosConcedentes() {
		return lsOrgaosConcedentes;
	}

	public void setLsOrgaosConcedentes(List<OrgaoConcedente> lsOrgaosConcedentes) {
		this.lsOrgaosConcedentes = lsOrgaosConcedentes;
	}

	public Parada getParada() {
		return parada;
	}

	public void setParada(Parada parada) {
		this.parada = parada;
	}

	public List<AgrupamentoParada> getLsAgrupamentoParada() {
		return lsAgrupamentoParada;
	}

	public void setLsAgrupamentoParada(List<AgrupamentoParada> lsAgrupamentoParada) {
		this.lsAgrupamentoParada = lsAgrupamentoParada;
	}

	/**
	 * Valida se o nome contém a sigla de um estado ("- UF"), quando o custom estiver habilitado.
	 * 
	 * @return true se o nome for válido ou a validação estiver desabilitada
	 */
	public boolean validaNome() {

		// When the custom is off, every name is accepted.
		if (!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.VALIDA_ESTADO_NO_NOME_LOCALIDADE.getDescricao())) {
			return true;
		}

		boolean isValid = false;
		for (EstadosBrasilEnum e : EstadosBrasilEnum.values()) {
			// For example, "Campinas - SP" passes because it contains "- SP", while "Campinas SP"
			// and "Campinas -SP" fail.
			if (txtNome.getValue().contains("- " + e.toString())) {
				isValid = true;
				break;
			}
		}

		return isValid;
	}

	/**
	 * The 27 state abbreviations. toString returns each constant's name, which validaNome looks
	 * for in the name.
	 */
	public enum EstadosBrasilEnum {
		AC, AL, AP, AM, BA, CE, DF, ES, GO, MA, MT, MS, MG, PA, PB, PR, PE, PI, RR, RO, RJ, RN, RS, SC, SP, SE, TO,
	}

}
