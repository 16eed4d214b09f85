/*
 * Drives a ZK screen that checks a commission reference month (competencia) or a date range, then
 * deletes, registers, reports or issues receipts for commission calculations of a company or of
 * one point of sale. Each button handler reads the same widget fields, runs verificarCampos, and
 * then uses isCalculoComissaoPeriodo to choose the period or the competencia form of a
 * CalculoComissaoService call. The radio handlers keep only one mode's inputs visible and
 * required, so the handlers read one consistent set of values. Registering can also run the AG
 * title generator, and reports and receipts open in a modal report window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.comissao;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.ComissaoException;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCalculoComissao;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCalculoComissaoAnalitico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioReciboComissao;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.service.CalculoComissaoService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.comissao.HistoricoComissao;
import com.lanbemex.ventaboletos.vo.comissao.RegistroCalculo;
import com.lanbemex.ventaboletos.web.utilerias.MaskUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.wsag.GeradorTitulosAG;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Datebox;

/**
 * Controlador responsavel pela busca de Calculo de Comissao.
 * 
 */

@Scope("prototype")
@Controller("busquedaCalculoComissaoController")
public class BusquedaCalculoComissaoController extends MyGenericForwardComposer {

	private static final long		serialVersionUID	= 1L;

	private static Logger			log					= Logger.getLogger(BusquedaCalculoComissaoController.class);

	@Autowired
	private CalculoComissaoService	calculoComissaoService;

	/**
	 * Report and receipt rendering takes its connections from this source, while the AG title
	 * generator run at registration uses dataSource below.
	 */
	@Autowired
	private DataSource				dataSourceRead;

	@Autowired
	private DataSource				dataSource;

	@Autowired
	private ConstanteService		constanteService;

	private Combobox				cmbEmpresa;
	private List<Empresa>			lsEmpresas;

	private List<PuntoVenta>		lsPuntoVenta;
	/**
	 * A selected point of sale whose id is -1 or lower is handled the same as no selection: every
	 * branch that checks getPuntoventaId() > -1 falls back to the company-wide service call.
	 */
	private MyComboboxPuntoVenta	cmbPuntoVenta;

	private Textbox					txtCompetencia;
	private Checkbox				chkIgnorarGerados;
	private Datebox					datInicial, datFinal;
	private Row						rowCompetencia, rowDatas, rowTipoData;

	/**
	 * Only rdTipoDataInicialFinal decides the mode (see isCalculoComissaoPeriodo); rdTipoMesAno is
	 * read only in its own check handler.
	 */
	private Radio					rdTipoMesAno, rdTipoDataInicialFinal;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		txtCompetencia.focus();
		aplicarMascara();

		// When the custom flag is off, the row holding the mode radios is hidden, so the user
		// cannot switch to date-range mode from this screen.
		rowTipoData.setVisible(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_PERMITE_CALCULO_COMISSAO_PERIODO.getDescricao()));

		// The logged user's companies are exposed through getLsEmpresas, and the point-of-sale
		// list starts empty and is exposed through getLsPuntoVenta.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();

		lsPuntoVenta = new ArrayList<PuntoVenta>();
	}

	/**
	 * busca o Calculo de Comissao e apaga
	 * 
	 * @param ev
	 * @throws SQLException
	 * @throws InterruptedException
	 */
	public void onClick$btnApagar(Event ev) throws SQLException, InterruptedException {
		// The result is discarded. Reading a ZK input's value runs its constraint, so an empty
		// competencia under "no empty" fails here, before the try, instead of reaching the message
		// boxes below.
		txtCompetencia.getValue();
		try {
			if (verificarCampos()) {

				// An empty combo yields null. A null empresa is dereferenced in the delete
				// helpers, so in practice a company must be selected.
				PuntoVenta puntoVenta = (PuntoVenta) (cmbPuntoVenta.getSelectedItem() != null ? cmbPuntoVenta.getSelectedItem().getValue() : null);

				Empresa empresa = (Empresa) (cmbEmpresa.getSelectedItem() != null ? cmbEmpresa.getSelectedItem().getValue() : null);

				if (isCalculoComissaoPeriodo()) {
					apagarCalculoComissaoPeriodo(puntoVenta, empresa, datInicial.getValue(), datFinal.getValue());
				} else {
					String competencia = txtCompetencia.getValue();
					// Competencia is typed as month/year. For example, month 07 of year Y becomes
					// "01/07/Y" and parses to the first day of that month, which is the value the
					// service receives.
					Date periodo = DateUtil.getDateFromString("01/" + competencia, "dd/MM/yyyy");
					apagarCalculoComissaoCompetencia(puntoVenta, empresa, periodo);
				}
				// This confirmation is reached only when the delete call returned without
				// throwing. A ComissaoException shows its own message instead and is not logged.
				Messagebox.show(Labels.getLabel("busquedaCalculoComissaoController.comissao.msg"), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK,
								"z-msgbox z-msgbox-information");

			}
		} catch (ComissaoException ce) {
			Messagebox.show(ce.getMessage(), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		} catch (Exception e) {
			log.error("", e);
			Messagebox.show(e.getMessage(), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}

	private void apagarCalculoComissaoPeriodo(PuntoVenta puntoVenta, Empresa empresa, Date dataInicial, Date dataFinal) throws ComissaoException, BusinessException {
		// A specific point of sale cancels only its own period calculation. Otherwise the
		// company-wide overload cancels the calculations of every point of sale of the company for
		// the range.
		if (puntoVenta != null && puntoVenta.getPuntoventaId() > -1) {
			calculoComissaoService.cancelarCalculoComissaoPeriodo(puntoVenta.getPuntoventaId(), empresa.getEmpresaId(), dataInicial, dataFinal);
		} else {
			calculoComissaoService.cancelarCalculoComissaoPeriodo(empresa.getEmpresaId(), dataInicial, dataFinal);
		}
	}

	/**
	 * This is the same point-of-sale-versus-company choice as the period variant, keyed by the
	 * first day of the competencia month.
	 */
	private void apagarCalculoComissaoCompetencia(PuntoVenta puntoVenta, Empresa empresa, Date periodo) throws ComissaoException, BusinessException {
		if (puntoVenta != null && puntoVenta.getPuntoventaId() > -1) {
			calculoComissaoService.cancelarCalculoComissao(puntoVenta.getPuntoventaId(), empresa.getEmpresaId(), periodo);
		} else {
			calculoComissaoService.cancelarCalculoComissao(empresa.getEmpresaId(), periodo);
		}
	}

	/**
	 * Verifica se foram informados todos os campos necessarios para realizar a busca
	 * 
	 * @return
	 * @throws Exception
	 */
	private boolean verificarCampos() throws Exception {

		// Checks run in a fixed order, and the first failure shows its message and returns false.
		// In competencia mode only the month/year format is checked. In period mode both dates
		// must be present, the start must not be after the end, and both must be in the same
		// calendar month.
		if (!isCalculoComissaoPeriodo()) {
			// validando somente no modo competencia
			if (!DateUtil.isCompetenciaValida(txtCompetencia.getValue())) {
				Messagebox.show(Labels.getLabel("MSG.Error.invalida.competencia"), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
				return false;
			}
		}

		if (isCalculoComissaoPeriodo()) {
			// verificando somente no modo periodo
			if (datInicial.getValue() == null || datFinal.getValue() == null) {
				// data inicial e/ou final nao informadas
				Messagebox.show(Labels.getLabel("MSG.Error.invalida.dataInicialOuDataFinalNaoInformada"), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK,
								"z-msgbox z-msgbox-error");
				return false;
			}
		}

		// The null checks repeat the previous block, so this comparison runs only when both dates
		// exist.
		if (isCalculoComissaoPeriodo() && datInicial.getValue() != null && datFinal.getValue() != null) {
			if (datInicial.getValue().after(datFinal.getValue())) {
				// data inicial depois da data final
				Messagebox.show(Labels.getLabel("MSG.Error.invalida.dataInicialDepoisDataFinal"), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK,
								"z-msgbox z-msgbox-error");
				return false;
			} else {
				// One Calendar is reused for both dates. For example, a start on the 28th of one
				// month and an end on the 3rd of the next give different MONTH values and are
				// rejected. The same month in two different years is rejected by the YEAR
				// comparison.
				Calendar cal = Calendar.getInstance();
				cal.setTime(datInicial.getValue());
				int monthInicial = cal.get(Calendar.MONTH);
				int yearInicial = cal.get(Calendar.YEAR);
				cal.setTime(datFinal.getValue());
				int monthFinal = cal.get(Calendar.MONTH);
				int yearFinal = cal.get(Calendar.YEAR);
				if (monthInicial != monthFinal || yearFinal != yearInicial) {
					// data inicial/data final em meses diferentes
					Messagebox.show(Labels.getLabel("MSG.Error.invalida.dataInicialFinalMesDiferente"), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK,
									"z-msgbox z-msgbox-error");
					return false;
				}
			}
		}

		// Returning true means the current mode's inputs can be parsed and passed to the service
		// without further checks.
		return true;
	}

	/**
	 * Busca o Relatorio do Calculo de Comissao
	 * 
	 * @param ev
	 * @throws SQLException
	 * @throws InterruptedException
	 */
	public void onClick$btnRelatorio(Event ev) throws SQLException, InterruptedException {
		// The value is discarded, as in the delete handler: reading it runs the competencia
		// constraint before the try.
		txtCompetencia.getValue();
		try {
			if (verificarCampos()) {

				PuntoVenta puntoVenta = (PuntoVenta) (cmbPuntoVenta.getSelectedItem() != null ? cmbPuntoVenta.getSelectedItem().getValue() : null);
				Empresa empresa = (Empresa) (cmbEmpresa.getSelectedItem() != null ? cmbEmpresa.getSelectedItem().getValue() : null);

				// Only one pair is filled: the dates in period mode, or competencia and periodo in
				// competencia mode. The other pair stays null.
				String competencia = null;
				Date periodo = null;
				Date dataInicial = null;
				Date dataFinal = null;

				if (isCalculoComissaoPeriodo()) {
					dataInicial = datInicial.getValue();
					dataFinal = datFinal.getValue();
				} else {
					competencia = txtCompetencia.getValue();
					periodo = DateUtil.getDateFromString("01/" + competencia, "dd/MM/yyyy");
				}

				// The receipts subreport path is passed as a parameter to whichever report class
				// the mode and selection choose.
				String subReport = "/com/lanbemex/ventaboletos/relatorios/templates/RelatorioCalculoComissaoReceitas.jasper";

				Map<String, Object> parametros = new HashMap<String, Object>();
				// The company name is read unconditionally, so a company must be selected for a
				// report.
				parametros.put("empresa", empresa.getNombempresa());
				parametros.put("subReport", subReport);

				Relatorio relatorio = null;

				if (isCalculoComissaoPeriodo()) {
					relatorio = gerarRelatorioCalculoComissaoPeriodo(empresa, puntoVenta, parametros, dataInicial, dataFinal);
				} else {
					// Only competencia mode adds this key. The period variant adds
					// "dataInicialEDataFinal" itself.
					parametros.put("competencia", competencia);
					relatorio = gerarRelatorioCalculoComissaoCompetencia(empresa, puntoVenta, parametros, periodo);
				}

				Map<String, Relatorio> args = new HashMap<String, Relatorio>();
				args.put("relatorio", relatorio);

				// The built report is handed to the generic report viewer as the "relatorio"
				// argument and shown modally.
				openWindow("/component/reportView.zul", Labels.getLabel("busquedaCalculoComissaoController.window.title"), args, MODAL);
			}
		} catch (ComissaoException ce) {
			log.error(ce.getMessage(), ce);
			Messagebox.show(ce.getMessage(), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(e.getMessage(), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}

	/**
	 * If the radio is not present, this returns false, so the screen defaults to competencia mode.
	 */
	private Boolean isCalculoComissaoPeriodo() {
		return rdTipoDataInicialFinal != null ? rdTipoDataInicialFinal.isChecked() : false;
	}

	/**
	 * Fills the shared parametros map with the range label, the point-of-sale name and the
	 * calculation data, then picks the report class. One point of sale gets a single
	 * RegistroCalculo, and the whole company gets a list for the analytic report.
	 */
	private Relatorio gerarRelatorioCalculoComissaoPeriodo(Empresa empresa, PuntoVenta puntoVenta, Map<String, Object> parametros, Date dataInicial, Date dataFinal) throws ComissaoException,
					BusinessException, SQLException {
		RegistroCalculo rc;
		StringBuilder sDataInicialEDataFinal = new StringBuilder();
		// The label is "start <lb.ate> end", with both dates formatted as dd/MM/yyyy.
		sDataInicialEDataFinal.append(DateUtil.getStringDate(dataInicial, "dd/MM/yyyy")).append(" ").append(Labels.getLabel("lb.ate")).append(" ").append(DateUtil.getStringDate(dataFinal, "dd/MM/yyyy"));
		parametros.put("dataInicialEDataFinal", sDataInicialEDataFinal.toString());

		if (puntoVenta != null && puntoVenta.getPuntoventaId() > -1) {
			// relatorio de um pdv em especifico

			rc = calculoComissaoService.relatorioCalculoComissao(puntoVenta.getPuntoventaId(), empresa.getEmpresaId(), UsuarioLogado.getUsuarioLogado().getUsuarioId(), false, false, dataInicial,
							dataFinal);

			parametros.put("puntoventa", puntoVenta.getNombpuntoventa());
			parametros.put("registroCalculo", rc);

			// The report class receives an open connection from dataSourceRead together with the
			// named receipts subreport.
			return new RelatorioCalculoComissao(parametros, dataSourceRead.getConnection(), "RelatorioCalculoComissaoReceitas");

		} else {
			// This company-wide overload takes the company id, a competencia date, the start date
			// and the end date. Period mode passes null for the competencia date.
			List<RegistroCalculo> registrosCalculo = calculoComissaoService.relatorioCalculoComissao(empresa.getEmpresaId(), null, dataInicial, dataFinal,
							UsuarioLogado.getUsuarioLogado().getUsuarioId(), false, false);
			// "Todas" fills the point-of-sale parameter when the report covers all points of sale.
			parametros.put("puntoventa", "Todas");
			parametros.put("registrosCalculo", registrosCalculo);

			return new RelatorioCalculoComissaoAnalitico(parametros, dataSourceRead.getConnection());
		}
	}

	/**
	 * Mirrors the period variant, but keys the service by the competencia's first-day date. The
	 * company-wide call passes nulls for both range dates.
	 */
	private Relatorio gerarRelatorioCalculoComissaoCompetencia(Empresa empresa, PuntoVenta puntoVenta, Map<String, Object> parametros, Date periodo) throws ComissaoException, BusinessException,
					SQLException {
		if (puntoVenta != null && puntoVenta.getPuntoventaId() > -1) {
			// relatorio de um pdv em especifico
			RegistroCalculo rc = calculoComissaoService.relatorioCalculoComissao(puntoVenta.getPuntoventaId(), empresa.getEmpresaId(), periodo, UsuarioLogado.getUsuarioLogado().getUsuarioId(),
							false, false);
			parametros.put("puntoventa", puntoVenta.getNombpuntoventa());
			parametros.put("registroCalculo", rc);

			return new RelatorioCalculoComissao(parametros, dataSourceRead.getConnection(), "RelatorioCalculoComissaoReceitas");

		} else {
			// relatorio da empresa
			parametros.put("puntoventa", "Todas");
			List<RegistroCalculo> registrosCalculo = calculoComissaoService.relatorioCalculoComissao(empresa.getEmpresaId(), periodo, null, null,
							UsuarioLogado.getUsuarioLogado().getUsuarioId(), false, false);
			parametros.put("registrosCalculo", registrosCalculo);

			return new RelatorioCalculoComissaoAnalitico(parametros, dataSourceRead.getConnection());
		}
	}

	/**
	 * registra o calculo de comissao
	 * 
	 * @param ev
	 * @throws InterruptedException
	 */
	public void onClick$btnRegistrar(Event ev) throws InterruptedException {
		// The combos are read before validation and outside the try, so both selections are
		// captured even when validation later fails.
		txtCompetencia.getValue();
		PuntoVenta puntoVenta = (PuntoVenta) (cmbPuntoVenta.getSelectedItem() != null ? cmbPuntoVenta.getSelectedItem().getValue() : null);
		Empresa empresa = (Empresa) (cmbEmpresa.getSelectedItem() != null ? cmbEmpresa.getSelectedItem().getValue() : null);

		try {
			if (verificarCampos()) {
				String competencia = null;
				Date periodo = null;
				Date dataInicial = null;
				Date dataFinal = null;

				if (isCalculoComissaoPeriodo()) {
					dataInicial = datInicial.getValue();
					dataFinal = datFinal.getValue();
				} else {
					competencia = txtCompetencia.getValue();
					periodo = DateUtil.getDateFromString("01/" + competencia, "dd/MM/yyyy");
				}

				// The commission is registered before any AG integration. A ComissaoException from
				// registration skips the integration and the success message.
				if (isCalculoComissaoPeriodo()) {
					registrarComissaoPeriodo(puntoVenta, empresa, dataInicial, dataFinal);
				} else {
					registrarComissaoCompetencia(puntoVenta, empresa, periodo);
				}

				// The AG title integration runs only after the commission was registered, and only
				// when the constant EMPRESAS_INTEGRACAO_AG lists this empresa id; the stored value is
				// split into its digit groups and each is compared whole with the id.
				Constante empresasIntegraAG = constanteService.buscarPorNomeConstante("EMPRESAS_INTEGRACAO_AG");
				if (empresasIntegraAG != null && empresasIntegraAG.getValorconstante() != null
								&& Arrays.asList(empresasIntegraAG.getValorconstante().split("\\D+")).contains(empresa.getEmpresaId().toString())) {
					
					log.debug("iniciando integra\u00e7\u00e3o com AG");

					// Executa gerador de titulos do AG
					Connection myConn = dataSource.getConnection();
					try {

					Date dateInicio = null;
					Date dateFim = null;
					// In period mode the AG range is the chosen dates. In competencia mode it runs
					// from the first day of the month up to the current date, with each end passed
					// through DateUtil's inicioFecha/fimFecha.
					if (isCalculoComissaoPeriodo()) {
						dateInicio = DateUtil.inicioFecha(dataInicial);
						dateFim = DateUtil.fimFecha(dataFinal);	
					} else {
						dateInicio = DateUtil.inicioFecha(periodo);
						dateFim = DateUtil.fimFecha(new Date());
					}
					
					GeradorTitulosAG gerador = new GeradorTitulosAG(myConn, dateInicio, dateFim);
					// For one point of sale, the generator's company id is taken from that point
					// of sale's own company, not from the company combo.
					if (puntoVenta != null && puntoVenta.getPuntoventaId() > -1) {
						gerador.setEmpresaId(puntoVenta.getEmpresa().getEmpresaId());
						gerador.execute(puntoVenta.getPuntoventaId(), false, false, false, false, true);
					} else {
						// registered for the whole empresa: the titles of every point of sale
						gerador.setEmpresaId(empresa.getEmpresaId());
						gerador.execute(false, false, false, false, true);
					}
					// Sending follows generation on the same generator and connection, so it works
					// with the titles produced by whichever execute overload ran.
					gerador.send(false, false, false, false, true);
					} finally {
						myConn.close();
					}
					
					log.debug("fim da integra\u00e7\u00e3o com AG");
				}

				// The confirmation appears only after registration and any AG integration finish
				// without an exception.
				Messagebox.show(Labels.getLabel("busquedaCalculoComissaoController.registro.comissao.msg"), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK,
								"z-msgbox z-msgbox-information");
			}
		} catch (ComissaoException ce) {
			Messagebox.show(ce.getMessage(), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		} catch (Exception e) {
			log.error("", e);
			Messagebox.show(e.getMessage(), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}

	/**
	 * The checked state of chkIgnorarGerados is passed through to the service.
	 * Single-point-of-sale and company-wide registration use different service overloads.
	 */
	private void registrarComissaoPeriodo(PuntoVenta puntoVenta, Empresa empresa, Date dataInicial, Date dataFinal) throws ComissaoException {
		if (puntoVenta != null && puntoVenta.getPuntoventaId() > -1) {
			// registra calculo de um pdv em especifico
			calculoComissaoService.registrarCalculoComissaoPeriodo(puntoVenta, empresa, chkIgnorarGerados.isChecked(), UsuarioLogado.getUsuarioLogado().getUsuarioId(), false, false, dataInicial,
							dataFinal);

		}

		else {
			// registra da empresa
			calculoComissaoService.registrarCalculoComissaoPeriodo(empresa, chkIgnorarGerados.isChecked(), UsuarioLogado.getUsuarioLogado().getUsuarioId(), false, false, dataInicial, dataFinal);
		}
	}

	/**
	 * This is the competencia form of registrarComissaoPeriodo: the period date comes right after
	 * the company, and the same flags follow.
	 */
	private void registrarComissaoCompetencia(PuntoVenta puntoVenta, Empresa empresa, Date periodo) throws ComissaoException {
		if (puntoVenta != null && puntoVenta.getPuntoventaId() > -1) {
			// registra calculo de um pdv em especifico
			calculoComissaoService.registrarCalculoComissao(puntoVenta, empresa, periodo, chkIgnorarGerados.isChecked(), UsuarioLogado.getUsuarioLogado().getUsuarioId(), false, false);
		}

		else {
			// registra da empresa
			calculoComissaoService.registrarCalculoComissao(empresa, periodo, chkIgnorarGerados.isChecked(), UsuarioLogado.getUsuarioLogado().getUsuarioId(), false, false);
		}
	}

	/**
	 * Gera o Recibo da Comissao
	 * 
	 * @param ev
	 * @throws SQLException
	 * @throws InterruptedException
	 */
	public void onClick$btnGerarReciboComissao(Event ev) throws SQLException, InterruptedException {
		// This handler and the e-mail one differ only in the flag passed to processarRecibo, which
		// decides between showing the receipts and e-mailing them.
		txtCompetencia.getValue();
		try {
			if (verificarCampos()) {
				processarRecibo(false);
			}
		} catch (ComissaoException ce) {
			Messagebox.show(ce.getMessage(), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		} catch (Exception e) {
			log.error("", e);
			Messagebox.show(e.getMessage(), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}

	/**
	 * 
	 * Envia recibo comissao por email
	 * 
	 * @param ev
	 * @throws SQLException
	 * @throws InterruptedException
	 */
	public void onClick$btnEnviarEmailReciboComissao(Event ev) throws SQLException, InterruptedException {
		txtCompetencia.getValue();
		try {
			if (verificarCampos()) {
				processarRecibo(true);
			}
		} catch (ComissaoException ce) {
			Messagebox.show(ce.getMessage(), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		} catch (Exception e) {
			log.error("", e);
			Messagebox.show(e.getMessage(), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}

	/**
	 * Validation runs again here even though both callers already ran it. A failure shows its
	 * message a second time and the method quietly returns.
	 */
	private void processarRecibo(boolean enviarEmail) throws Exception {
		if (verificarCampos()) {

			PuntoVenta puntoVenta = (PuntoVenta) (cmbPuntoVenta.getSelectedItem() != null ? cmbPuntoVenta.getSelectedItem().getValue() : null);
			Empresa empresa = (Empresa) (cmbEmpresa.getSelectedItem() != null ? cmbEmpresa.getSelectedItem().getValue() : null);
			String competencia = txtCompetencia.getValue();

			Map<String, Object> parametros = new HashMap<String, Object>();
			List<HistoricoComissao> recibos = null;
			if (isCalculoComissaoPeriodo()) {
				// The point-of-sale id is passed as is, so null means no selection while a -1 id
				// is sent unchanged. Competencia mode passes the raw month/year text instead of a
				// parsed date.
				recibos = calculoComissaoService.relatorioReciboComissao(puntoVenta != null ? puntoVenta.getPuntoventaId() : null, empresa.getEmpresaId(), datInicial.getValue(), datFinal.getValue());
			} else {
				recibos = calculoComissaoService.relatorioReciboComissao(puntoVenta != null ? puntoVenta.getPuntoventaId() : null, empresa.getEmpresaId(), competencia);
			}

			// An empty receipt list skips e-mailing even when it was requested and falls through
			// to the viewer branch, which opens a report with no receipts.
			if (enviarEmail && !recibos.isEmpty()) {
				boolean isEmailEnviado = true;
				for (HistoricoComissao comissao : recibos) {
					// Each receipt is rendered as its own one-element PDF report and e-mailed
					// separately. A receipt without an e-mail address counts as a failed send.
					if (StringUtils.isNotBlank(comissao.getDescCorreo())) {

						List<HistoricoComissao> recibosEmail = new ArrayList<HistoricoComissao>();
						recibosEmail.add(comissao);
						parametros.put("recibos", recibosEmail);
						Relatorio relatorio = new RelatorioReciboComissao(parametros, dataSourceRead.getConnection());

						isEmailEnviado = calculoComissaoService.enviarEmailReciboComissao(comissao, relatorio.getConteudo(SaidaRelatorio.PDF));
					} else {
						isEmailEnviado = false;
					}

					// A warning naming the point of sale is shown for each failure, and the loop
					// then continues with the remaining receipts.
					if (!isEmailEnviado) {
						Messagebox.show(Labels.getLabel("busquedaCalculoComissaoController.recibo.email.naoEnvio", new Object[] { comissao.getNombpuntoventa() }),
										Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
					}

				}

				// isEmailEnviado is overwritten on each iteration, so this summary appears only
				// when the last receipt was sent. Earlier failures have already shown their own
				// warnings.
				if (isEmailEnviado) {
					Messagebox.show(Labels.getLabel("busquedaCalculoComissaoController.recibo.email.msg"), Labels.getLabel("busquedaCalculoComissaoController.window.title"), Messagebox.OK,
									"z-msgbox z-msgbox-information");
				}

			} else {
				// Viewer mode puts every receipt into a single report.
				parametros.put("recibos", recibos);
				Relatorio relatorio = new RelatorioReciboComissao(parametros, dataSourceRead.getConnection());

				Map<String, Relatorio> args = new HashMap<String, Relatorio>();
				args.put("relatorio", relatorio);

				openWindow("/component/reportView.zul", Labels.getLabel("relatorioAcompanhamentoEquivalentesController.window.title"), args, MODAL);
			}

		}
	}

	public void aplicarMascara() {
		// The mask is applied by the component's uuid, and its pattern matches the month/year text
		// that the handlers prefix with "01/".
		MaskUtil.aplicarMascara(txtCompetencia.getUuid(), "99/9999");
	}

	/**
	 * Both radio handlers act only when their own radio becomes checked, and each delegates to
	 * controlRowVisibility with the flags swapped.
	 */
	public void onCheck$rdTipoMesAno() {
		if (rdTipoMesAno.isChecked()) {
			controlRowVisibility(false, true);
		}
	}

	public void onCheck$rdTipoDataInicialFinal() {
		if (rdTipoDataInicialFinal.isChecked()) {
			controlRowVisibility(true, false);
		}
	}

	/**
	 * Shows the inputs of one mode and hides the other's. It moves the "no empty" constraint to
	 * the visible inputs and clears the hidden mode's values, so hidden fields neither block
	 * validation nor keep values from the previous mode.
	 */
	private void controlRowVisibility(Boolean dataInicialFinal, Boolean mesAno) {
		rowDatas.setVisible(dataInicialFinal);
		rowDatas.setVisible(dataInicialFinal);
		rowCompetencia.setVisible(mesAno);

		txtCompetencia.setVisible(mesAno);
		datInicial.setVisible(dataInicialFinal);
		datFinal.setVisible(dataInicialFinal);

		// In month/year mode the date constraints are relaxed before the dates are nulled, so
		// clearing them does not trip "no empty".
		if (mesAno) {
			txtCompetencia.setConstraint("no empty");
			datInicial.setConstraint("");
			datFinal.setConstraint("");

			datInicial.setValue(null);
			datFinal.setValue(null);
		} else {
			txtCompetencia.setConstraint("");
			datInicial.setConstraint("no empty");
			datFinal.setConstraint("no empty");

			txtCompetencia.setValue(null);
		}
	}

	// ------ GETTERS/SETTERS ---------------------

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	/**
	 * The company and point-of-sale lists are filled in doAfterCompose. These accessors expose
	 * them and the combos to the page.
	 */
	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}
}
