/*
 * Builds a fixed-width text file for the selected company and reference day and offers it as a
 * download. The radio choice decides whether the file holds trip data or ticket revenue data. A
 * button click reads the form and names the file from the company code and the sequence number. It
 * then queries the database through the DataSource, writes a header plus one numbered record per
 * row to a local file, and starts the download. The company's stored sequence is advanced only
 * after a file was produced, wrapping from 999 to 0, and choosing a company copies its stored
 * sequence into the form.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Radio;

@Controller("geracaoArquivoEMTUController")
@Scope("prototype")
public class GeracaoArquivoEMTUController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Page components wired by the composer; datReferencia is the day queried and written in the
	 * header, and rdViagem chooses the trip file over the revenue file.
	 */
	private Datebox 			datReferencia;
	private Combobox 			cmbEmpresa;
	private Intbox				txtNumSequencia;
	private Radio				rdViagem;

	/**
	 * Company list loaded in doAfterCompose and exposed through getLsEmpresa for the combobox.
	 */
	private List<Empresa>		lsEmpresa;
	/**
	 * Reset and set by baixarArquivos; true only after a file was written and handed to the
	 * download, and read by the click handler to decide whether to advance the sequence.
	 */
	private boolean				arquivoGerado;

	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private DataSource dataSource;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Loaded before the superclass call, so the list is already set when the composer wiring
		// runs.
		lsEmpresa = empresaService.obtenerTodos();
		super.doAfterCompose(comp);
	}


	public void onClick$btnGerarArquivo(Event ev) throws Exception {
		// Leitura dos campos para disparar a validação dos componentes.
		cmbEmpresa.getValue();
		txtNumSequencia.getValue();
		datReferencia.getValue();

		// Assumes an item is selected; the reads above are what trigger the components' own
		// validation first.
		Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();

		// A null or zero code stops generation with a message, so no file is written and the
		// sequence stays unchanged.
		if (empresa.getCodigoEmtu() == null || empresa.getCodigoEmtu() == 0) {
			Messagebox.show(Labels.getLabel("geracaoArquivoEMTUController.MSG.empresaSemCodigoEMTU"),Labels.getLabel("geracaoArquivoEMTU.window.title"),Messagebox.OK, "z-msgbox z-msgbox-information");
		} else {
			// Example: code 123 with sequence 7 gives the name RM00123.007.txt.
			baixarArquivos(montarNomeArquivo(empresa.getCodigoEmtu(), txtNumSequencia.getValue()));
			if (arquivoGerado) {
				// Passes the sequence that was just used; salvarNumSequencia stores the next one.
				salvarNumSequencia(txtNumSequencia.getValue(), empresa);
			}
		}
	}


	/**
	 * Writes the chosen file under nomeArquivo, a path relative to the process working directory,
	 * then sends it to the browser.
	 */
	private void baixarArquivos(String nomeArquivo) throws Exception {
		arquivoGerado = false;

		List<GeracaoArquivoEMTUController.ItemViagem> itensViagem = new ArrayList<GeracaoArquivoEMTUController.ItemViagem>();
		List<GeracaoArquivoEMTUController.ItemReceita> itensReceita = new ArrayList<GeracaoArquivoEMTUController.ItemReceita>();

		// Only one list is filled and the other stays empty, so the emptiness check below works
		// for both modes.
		if (rdViagem.isChecked()) {
			itensViagem = getItensViagem(); // Executa a SQL para obter os itens de viagem.
		} else {
			itensReceita = getItensReceita(); // Executa a SQL para obter os itens de receita.
		}

		// When no rows match, nothing is written and the method returns, so the caller does not
		// advance the sequence.
		if (itensViagem.isEmpty() && itensReceita.isEmpty()) {
			Messagebox.show(Labels.getLabel("geracaoArquivoEMTUController.MSG.dadosVazios"),Labels.getLabel("geracaoArquivoEMTU.window.title"),Messagebox.OK, "z-msgbox z-msgbox-information");
			return;
		}

		// Cria o arquivo, novo ou sobrescrevendo um antigo.
	    FileOutputStream fos = new FileOutputStream(nomeArquivo);

	    // Escreve no arquivo.
	    fos.write(rdViagem.isChecked()		?
	    		getDadosArquivoViagens(itensViagem).getBytes() :
	    		getDadosArquivoReceita(itensReceita).getBytes());

	    // Fecha a conexão com o arquivo.
	    fos.close();

		// Começa o download.
		InputStream is = new FileInputStream(nomeArquivo);
		// The file is reopened for reading so the download carries exactly the bytes written
		// above.
		Filedownload.save(is, "application/txt", nomeArquivo);
		// Set last, so any exception thrown earlier leaves the flag false and the sequence is not
		// advanced.
		arquivoGerado = true;
	}


	private String getDadosArquivoViagens(List<GeracaoArquivoEMTUController.ItemViagem> itensViagem) {
		StringBuilder dados = new StringBuilder();
		// Header demonstration code 01 marks the trip file.
		dados.append(getHeader("01"));
		dados.append(getViagens(itensViagem));

		return dados.toString();
	}

	private String getViagens(List<ItemViagem> itensViagem) {
		StringBuilder dados = new StringBuilder();
		// Starts at 2 because the header always carries record number 000001.
		Integer numeroRegistro = 2;

		SimpleDateFormat formatoSemHora = new SimpleDateFormat("ddMMyyyy");
		SimpleDateFormat formatoHora = new SimpleDateFormat("HHmm");

		for (ItemViagem item : itensViagem) {
			// Each record is preceded by a newline, so the header stays on the first line and the
			// file ends without a trailing newline.
			dados.append("\n");
			// Example: the third row gets record number 000004.
			dados.append(completeZerosToLeft(numeroRegistro.toString(), 6));
			dados.append("V");
			dados.append("000000"); // Passageiros na numeração dos bloquetos.
			dados.append(completeZerosToLeft(item.passageiros.toString(), 6));
			dados.append(completeZerosToLeft(item.viagens.toString(), 4));
			// Pads the route number with spaces on the right to six characters; a longer value is
			// written whole, not cut.
			dados.append(StringUtils.rightPad(item.linha, 6));
			// Direction 0 is written as 2, any other value as 1; the revenue records use the same
			// mapping.
			dados.append((item.sentido == 0) ? "2" : "1");
			// completeZerosToLeft never truncates, so a value wider than the field widens the
			// record.
			dados.append(completeZerosToLeft(item.km.toString(), 6));
			dados.append(formatoSemHora.format(item.dataReferencia));
			dados.append("002"); // POG obrigatorio: 002
			// Departure and arrival are written as hours and minutes only, e.g. 07:05 becomes
			// 0705.
			dados.append(formatoHora.format(item.dataSaida));
			dados.append(formatoHora.format(item.dataChegada));
			dados.append("0000000");

			numeroRegistro++;
		}

		return dados.toString();
	}

	/**
	 *
	 * Método responsável por montar o nome do arquivo.
	 *
	 * @param codigoEmtu
	 * @param numSequencia
	 * @return - String
	 */
	private String montarNomeArquivo(Integer codigoEmtu, Integer numSequencia) {

		// Code and sequence are zero-padded to 5 and 3 digits; longer values are kept whole.
		String nomeArquivo =	"RM"
								+ completeZerosToLeft(codigoEmtu.toString(), 5)
								+ "."
								+ completeZerosToLeft(numSequencia.toString(), 3)
								+ ".txt";

		return nomeArquivo;
	}

	/**
	 *
	 * Método reponsável por montar a String de receita.
	 *
	 * @param itensReceita
	 * @return - String
	 */
	private String getDadosArquivoReceita(List<GeracaoArquivoEMTUController.ItemReceita> itensReceita) {

		StringBuilder dados = new StringBuilder();

		// Header demonstration code 03 marks the revenue file.
		dados.append(getHeader("03"));
		dados.append(getReceitas(itensReceita));

		return dados.toString();
	}

	/**
	 *
	 * Método reponsável por montar a String do Header.
	 *
	 * @param codigoDemonstracao
	 * @return - String
	 */
	private String getHeader(String codigoDemonstracao) {

		StringBuilder header = new StringBuilder();

		// The company is read from the combobox again, so it must still be selected when the file
		// is built.
		Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();

		header.append("000001");
		header.append("H");
		header.append("1");
		// Uses the field's raw text, the same sequence that went into the file name.
		header.append(completeZerosToLeft(txtNumSequencia.getText(), 3));
		header.append(codigoDemonstracao);
		// The format both pads and truncates the company name to exactly 20 characters, unlike the
		// zero-padded fields.
		header.append(String.format("%-20.20s", empresa.getNombempresa()));
		header.append(new SimpleDateFormat("ddMMyyyy").format(datReferencia.getValue()));
		header.append(completeZerosToLeft(empresa.getCodigoEmtu().toString(), 5));
		header.append("         ");
		header.append("0000256");

		return header.toString();
	}

	/**
	 *
	 * Método responsável por montar a String de Receitas.
	 *
	 * @param itensReceita
	 * @return - String
	 */
	private String getReceitas(List<GeracaoArquivoEMTUController.ItemReceita> itensReceita) {

		StringBuilder dados = new StringBuilder();
		Integer numeroRegistro = 2;

		SimpleDateFormat formatoSemHora = new SimpleDateFormat("ddMMyyyy");
		// DecimalFormat uses the default locale, so the decimal separator depends on where the
		// server runs.
		NumberFormat formatter = new DecimalFormat("#0.00");

		for (ItemReceita item : itensReceita) {
			dados.append("\n");
			dados.append(completeZerosToLeft(numeroRegistro.toString(), 6));
			dados.append("R");
			dados.append(completeZerosToLeft(item.linha, 6));
			dados.append("100"); // POG obrigatório: 100
			dados.append("7"); // POG obrigatório: 7
			dados.append(completeZerosToLeft(item.passagensVendidas.toString(), 7));
			// With a comma decimal separator, 12.5 becomes "12,50", then "1250", then "00001250",
			// i.e. the amount in cents over eight digits.
			dados.append(completeZerosToLeft(formatter.format(item.valor.doubleValue()).replace(",", ""), 8));
			dados.append(formatoSemHora.format(item.dataReferencia));
			dados.append((item.sentido == 0) ? "2" : "1");
			// tipoReceita 0 (origin and destination in the same city, per the query) is written as
			// 01, anything else as 02.
			dados.append((item.tipoReceita == 0) ? "01" : "02");
			dados.append("      ");
			dados.append("      ");
			dados.append("0000000");

			numeroRegistro++;
		}

		return dados.toString();
	}

	/**
	 * Method responsável por completar a culta do arquivo com 0(zeros).
	 *
	 * @param value
	 * @param size
	 * @return
	 */
	private String completeZerosToLeft(String value, int size) {
		// Prepends '0' until the value reaches size; ("7", 3) gives "007", while ("1234", 3)
		// returns "1234" unchanged.
		String result = value;

			while (result.length() < size) {
			  	result = '0' + result;
			}

			return result;
		}

	/**
	 * Método responsável por salvar o número de sequência.
	 *
	 * @param txtSequencia
	 */
	private void salvarNumSequencia(int txtSequencia, Empresa empresa) throws BusinessException {
		// Wraps 999 to 0 so the value fits the three-digit field; otherwise adds one, e.g. 41
		// becomes 42.
		if (txtSequencia == 999) {
			txtSequencia = 0;
		} else {
			txtSequencia = txtSequencia + 1;
		}

		// Atualiza a sequencia da empresa.
		empresa = empresaService.obtenerID(empresa.getEmpresaId());
		empresa.setSequenciaEmtu(txtSequencia);
		empresaService.suscribirActualizacion(empresa);

		// Shows the next sequence, ready for the following generation.
		txtNumSequencia.setValue(txtSequencia);

		// Refreshes the combobox model so reselecting a company shows its updated sequence.
		cmbEmpresa.setModel(new ListModelList(empresaService.obtenerTodos()));
	}


	public void onChange$cmbEmpresa(Event ev) {
		Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();

		if (empresa != null) {
			// A company without a stored sequence shows 0.
			txtNumSequencia.setValue(empresa.getSequenciaEmtu() == null ? 0 : empresa.getSequenciaEmtu());
		}
	}

	// Getter e Setters

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}


	// Obtem os dados a partir do banco para a formação do arquivo de VIAGENS.
	private List<ItemViagem> getItensViagem() {
		// Maps each row to an ItemViagem; getInt yields 0 for a SQL NULL, so a trip with no
		// segment kilometres gets km 0.
		List<ItemViagem> result = new ArrayList<ItemViagem>();

		String sql = getSqlViagem();

		try (Connection con = dataSource.getConnection()) {
			NamedParameterStatement stmt = new NamedParameterStatement(con, sql);

			ResultSet rset = stmt.executeQuery();

			while (rset.next()) {
				ItemViagem item = new ItemViagem();

				item.dataChegada = rset.getTimestamp("dataChegada");
				item.dataReferencia = rset.getTimestamp("dataReferencia");
				item.dataSaida = rset.getTimestamp("dataSaida");
				item.linha = rset.getString("linha");
				item.passageiros = rset.getInt("passageiros");
				item.prefixo = rset.getString("prefixo");
				item.sentido = rset.getInt("sentido");
				item.km = rset.getInt("km");
				item.viagens = rset.getInt("viagens");

				result.add(item);
			}

		} catch (SQLException e) {
			// Query errors are printed and rethrown, so the sequence is not advanced.
			e.printStackTrace();
			// Wrapping in an unchecked exception aborts the click handler before the sequence is
			// saved.
			throw new RuntimeException(e);
		}

		return result;
	}


	/**
	 * Builds an Oracle-style query (TO_DATE, TRUNC, ROWNUM) for active trips on the reference day,
	 * with passengers, trips of the same route and bus that day, and summed real kilometres taken
	 * from correlated subqueries.
	 */
	private String getSqlViagem() {
		StringBuilder sql = new StringBuilder();

		SimpleDateFormat formatSemHora = new SimpleDateFormat("dd/MM/yyyy");
		String formatToDate = "'dd/MM/yyyy hh24:mi:ss'";

		sql.append("SELECT DISTINCT ");
		sql.append("ruta.PREFIXO AS prefixo, ");
		sql.append("(SELECT COUNT(*) FROM BOLETO b ");
		sql.append("WHERE b.CORRIDA_ID = corrida.CORRIDA_ID ");
		sql.append("AND b.FECCORRIDA = corrida.FECCORRIDA ");
		sql.append("AND b.ACTIVO         = 1 ");
		sql.append("AND b.INDCANCELACION = 0 ");
		sql.append("AND b.INDREIMPRESION = 0 ");
		sql.append("AND b.INDSTATUSOPERACION = 'F') AS passageiros, ");
		sql.append("(SELECT COUNT(DISTINCT c.CORRIDA_ID) ");
		sql.append("FROM CORRIDA c ");
		sql.append("INNER JOIN RUTA             l ON (l.RUTA_ID            = c.RUTA_ID            AND l.ACTIVO = 1) ");
		sql.append("WHERE c.FECCORRIDA   = corrida.FECCORRIDA ");
		sql.append("AND l.RUTA_ID        = ruta.RUTA_ID ");
		sql.append("AND c.AUTOBUS_ID     = corrida.AUTOBUS_ID ");
		sql.append("AND c.ACTIVO         = 1) AS viagens, ");
		sql.append("ruta.NUMRUTA AS linha, ");
		sql.append("ruta.INDSENTIDOIDA AS sentido, ");
		sql.append("(SELECT TRUNC(SUM(t.CANTKMREAL)) FROM  CORRIDA_TRAMO ct ");
		sql.append("INNER JOIN TRAMO t ON t.TRAMO_ID = ct.TRAMO_ID ");
		sql.append("WHERE  corrida.CORRIDA_ID = ct.CORRIDA_ID ");
		sql.append("AND ct.FECCORRIDA = corrida.FECCORRIDA) AS km, ");
		sql.append("corrida.FECCORRIDA AS dataReferencia, ");
		sql.append("corrida.FECHORSALIDA AS dataSaida, ");
		// Arrival time comes from the active segment with the highest NUMSECUENCIA, taken from an
		// inline view ordered descending and limited to ROWNUM = 1.
		sql.append("(SELECT temp.FECHORLLEGADA FROM ( ");
        sql.append("SELECT ct.FECHORLLEGADA, ct.CORRIDA_ID, ct.FECCORRIDA ");
        sql.append("FROM CORRIDA_TRAMO ct ");
        sql.append("WHERE ct.ACTIVO = 1 ");
        sql.append("ORDER BY ct.NUMSECUENCIA DESC) temp ");
        sql.append("WHERE temp.CORRIDA_ID = corrida.CORRIDA_ID ");
        sql.append("AND temp.FECCORRIDA = corrida.FECCORRIDA AND ROWNUM = 1) as dataChegada ");
		sql.append("FROM CORRIDA corrida ");
		sql.append("INNER JOIN RUTA                 ruta ON (ruta.RUTA_ID       = corrida.RUTA_ID    AND ruta.ACTIVO        = 1) ");
        // The ticket join keeps only trips with at least one active ticket, and DISTINCT removes
        // the duplicate rows this join produces per ticket.
        sql.append("INNER JOIN BOLETO \t\t\t  boleto ON (boleto.CORRIDA_ID  = corrida.CORRIDA_ID AND corrida.FECCORRIDA = boleto.FECCORRIDA) ");
        sql.append("INNER JOIN AUTOBUS \t\t\t autobus ON (autobus.AUTOBUS_ID = corrida.AUTOBUS_ID) ");
        sql.append("WHERE corrida.ACTIVO = 1 ");
        sql.append("AND boleto.ACTIVO = 1 ");
        // Limits trips to the reference day, from 00:00:00 through 23:59:59.
        sql.append("AND corrida.FECCORRIDA BETWEEN TO_DATE('" + formatSemHora.format(datReferencia.getValue()) + " 00:00:00', " + formatToDate + ") AND TO_DATE('" + formatSemHora.format(datReferencia.getValue()) + " 23:59:59', " + formatToDate + ") ");

		return sql.toString();
	}

	// Obtem os dados a partir do banco para a formação do arquivo de RECEITAS.
	private List<ItemReceita> getItensReceita() {
		// Same flow as getItensViagem: one ItemReceita per grouped row, with the connection closed
		// by try-with-resources.
		List<ItemReceita> result = new ArrayList<ItemReceita>();

		String sql = getSqlReceita();

		try (Connection con = dataSource.getConnection()) {
			NamedParameterStatement stmt = new NamedParameterStatement(con, sql);

			ResultSet rset = stmt.executeQuery();

			while (rset.next()) {
				ItemReceita item = new ItemReceita();

				item.linha = rset.getString("linha");
				item.passagensVendidas = rset.getInt("passagensVendidas");
				item.valor = rset.getBigDecimal("valor");
				item.dataReferencia = rset.getTimestamp("dataReferencia");
				item.sentido = rset.getInt("sentido");
				item.tipoReceita = rset.getInt("tipoReceita");

				result.add(item);
			}

		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		return result;
	}

	/**
	 * Counts and sums the day's active, non-cancelled, non-reprinted tickets with status F,
	 * grouped by route number, direction, same-city flag and sale day.
	 */
	private String getSqlReceita() {
		StringBuilder sql = new StringBuilder();

		SimpleDateFormat formatSemHora = new SimpleDateFormat("dd/MM/yyyy");
		String formatToDate = "'dd/MM/yyyy hh24:mi:ss'";

		sql.append("SELECT DISTINCT ");
		sql.append("ruta.NUMRUTA as linha, ");
		sql.append("COUNT(boleto.BOLETO_ID) as passagensVendidas, ");
		sql.append("ruta.INDSENTIDOIDA as sentido, ");
		sql.append("(CASE WHEN origem.CIUDAD_ID = destino.CIUDAD_ID THEN 0 ELSE 1 END) as tipoReceita, ");
		// Each ticket's total adds price and the extra amounts, treating any NULL amount as 0.
		sql.append("SUM( coalesce(boleto.PRECIOPAGADO,0) + coalesce(boleto.IMPORTEOUTROS,0) ");
		sql.append("+ coalesce(boleto.IMPORTEPEDAGIO,0) + coalesce(boleto.IMPORTESEGURO,0)  ");
		sql.append("+ coalesce(boleto.IMPORTETAXAEMBARQUE,0)) as valor, ");
		sql.append("TRUNC(boleto.FECHORVENTA) AS dataReferencia ");
		sql.append("FROM BOLETO boleto ");
		sql.append("INNER JOIN RUTA ruta ON ruta.RUTA_ID = boleto.RUTA_ID ");
		sql.append("INNER JOIN PARADA origem ON origem.PARADA_ID = boleto.ORIGEN_ID ");
		sql.append("INNER JOIN PARADA destino ON destino.PARADA_ID = boleto.DESTINO_ID ");
		sql.append("AND boleto.ACTIVO         = 1 ");
		sql.append("AND boleto.INDCANCELACION = 0 ");
		sql.append("AND boleto.INDREIMPRESION = 0 ");
		sql.append("AND boleto.INDSTATUSOPERACION = 'F' ");
		sql.append("AND boleto.FECHORVENTA BETWEEN TO_DATE('" + formatSemHora.format(datReferencia.getValue())
				+ " 00:00:00', " + formatToDate + ") AND TO_DATE('" + formatSemHora.format(datReferencia.getValue()) + " 23:59:59', " + formatToDate + ") ");
		sql.append("GROUP BY ruta.NUMRUTA, ");
		sql.append("ruta.INDSENTIDOIDA, ");
		sql.append("(CASE WHEN origem.CIUDAD_ID = destino.CIUDAD_ID THEN 0 ELSE 1 END), ");
		sql.append("TRUNC(boleto.FECHORVENTA) ");

		return sql.toString();
	}

	/**
	 *
	 * Class que armazena as informações utilizadas para o arquivo de VIAGENS.
	 *
	 */
	class ItemViagem {

		/**
		 * Plain holder filled from the same-named query columns by getItensViagem and read by
		 * getViagens.
		 */
		public String prefixo;
		public Integer passageiros;
		public Integer viagens;
		public String linha;
		public Integer sentido;
		public Integer km;
		public Timestamp dataReferencia;
		public Timestamp dataSaida;
		public Timestamp dataChegada;
	}

	/**
	 *
	 * Class que armazena as informações utilizadas para o arquivo de RECEITAS.
	 *
	 */
	class ItemReceita {

		/**
		 * Plain holder filled from the same-named query columns by getItensReceita and read by
		 * getReceitas.
		 */
		public String linha;
		public Integer passagensVendidas;
		public BigDecimal valor;
		public Timestamp dataReferencia;
		public Integer sentido;
		public Integer tipoReceita;

	}
}
