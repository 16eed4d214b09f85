package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;
import com.lanbemex.ventaboletos.entidad.CobrancaAdcPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;
import com.lanbemex.ventaboletos.service.CobrancaAdcPuntoVentaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import javax.sql.DataSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Doublebox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each screen its own controller, so fields like cobrancaAux hold per-screen
 * state.
 */
@Controller("editarPuntoVentaController")
@Scope("prototype")
public class EditarPuntoVentaController extends MyGenericForwardComposer {

	private Button btnApagar;
	private MyTextbox txtNumFax;
	private Textbox numtelefonodos;
	private Textbox numtelefonouno;
	@Autowired
	private transient PagedListWrapper<FormaPago> plwHistoricoFormaPago;

	private Set<Object> lsCategoriaSel;

	private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
			+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	/**
	 * Compiled once and shared, because a compiled Pattern can be reused across threads.
	 */
	private static final Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
	private static final int TAMANHO_BUFFER = 4096;
	PtovtaEmpresa ptovtaEmpresa;

	@Autowired
	private DataSource dataSource;

	private Textbox descricaoCobranca;

	private Doublebox valorCobrancaAdicional;

	private List<Empresa> lsEmpresasCobrancaAdicional;

	private List<CobrancaAdcPuntoVenta> lsTodasCobrancas;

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

	private CobrancaAdcPuntoVenta cobrancaAux = new CobrancaAdcPuntoVenta();

	private Datebox dataInicioCobranca;

	private Datebox dataFimCobranca;

	private Datebox dataInicioHistorico;

	private Datebox dataFimHistorico;

	/**
	 * Starts as false, not null, so it can be unboxed before it is first set.
	 */
	private Boolean utilizaCobrancaAdicional = false;

	private boolean isPerfilFuncionBloqueiaDesbloqueiaPontoVenda;

	private boolean isPermissaoMotivoFormaPago;
	
	private Checkbox checkIndBloqueioDescontoAPI; 

	private Checkbox checkIndBloqueioDescontoWEB; 
	
	private Checkbox checkIndTaxaConvenienciaOrgaoConcedente;
	
	private Checkbox checkIndVendaComJuros;
	private Label lbIndVendaComJuros;
	
	private final String constanteIndMotivoBloqueio = "IND_MOTIVO_BLOQUEIO";
	
	@Autowired
	private CobrancaAdcPuntoVentaService cobrancaAdcService;
	
	private List<OrgaoConcedente> lsOrgaoConcedentes;

	private boolean indMotivoBloqueio;

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public void aplicarMascara() {
		// Component UUIDs are the DOM ids ZK renders, so the components must already be wired and
		// rendered before the script runs. With the jQuery mask plugin, the part after '?' is
		// optional, which accepts both 10- and 11-digit numbers.
		Clients.evalJavaScript("jQuery('#" + txtNumFax.getUuid()
				+ "').mask('(999)9999-9999?9');" + "jQuery('#"
				+ numtelefonodos.getUuid()
				+ "').mask('(999)9999-9999?9');" + "jQuery('#"
				+ numtelefonouno.getUuid()
				+ "').mask('(999)9999-9999?9');");
	}

	private List<String> getLogFiles() {
		List<String> files = new ArrayList<String>();

		// Requires the server log directory property to name an existing directory, since
		// File.list() returns null for anything else.
		File logDir = new File(System.getProperty("jboss.server.log.dir"));

		// only the unzipped web service logs
		for (String nomeArquivo : logDir.list()) {
			// Case-sensitive substring match on bare file names, not paths, so "ws.log" is kept
			// and "ws.log.zip" is dropped.
			if (nomeArquivo.contains("ws")
				&& !nomeArquivo.contains("zip")) {
				files.add(nomeArquivo);
			}
		}

		return files;
	}

	
}
