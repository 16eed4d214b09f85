/*
 * Builds the rows for a customer card report: the constructor installs an ArrayDataSource whose
 * initDados calls buscarDados. buscarDados loads the brand logo and company address with one
 * query, then adds one map per eligible customer to the data list. Each row first gets customer
 * fields from preencherDadosCliente (card number, name, address, school, validity, routes, current
 * date). It then gets company fields from preencherDadosEmpresa, which also appends the row. The
 * layout chosen at construction sets the report name, whether customers without a current discount
 * are skipped, and whether stops appear by code or by description.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteDescuento;
import com.lanbemex.ventaboletos.entidad.ClienteDireccion;
import com.lanbemex.ventaboletos.entidad.ClienteFidelidad;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.WordUtils;
import org.apache.log4j.Logger;

public class RelatorioCarteirinha extends Relatorio {

	private static Logger log = Logger.getLogger(RelatorioCarteirinha.class);

	private List<Cliente> clientes;

	/**
	 * Layout variants; LAYOUT_CLIENTE lists every selected customer, the others only customers
	 * with a discount still in force, and LAYOUT_2 prints stop codes instead of descriptions.
	 */
	public enum TipoLayout {
		LAYOUT_1, LAYOUT_2, LAYOUT_CLIENTE
	}

	private TipoLayout tipoLayout;

	/**
	 * No data is read here; the customer list and layout are kept for buscarDados, which runs only
	 * when the data source calls initDados.
	 */
	public RelatorioCarteirinha(final Map<String, Object> parametros, final List<Cliente> lsClienteSelecionados,
			TipoLayout tipoLayout, final Connection conexao) throws Exception {
		super(parametros, conexao);
		this.clientes = lsClienteSelecionados;
		this.tipoLayout = tipoLayout;
		setCustomDataSource(new ArrayDataSource(this) {
			public void initDados() throws Exception {
				final Connection conexao = this.relatorio.getConexao();
				buscarDados(conexao, this.dados, this.resultSet);
			};
		});
	}

	@Override
	public String getNome() {
		// Turns the enum name into camel case, e.g. LAYOUT_CLIENTE becomes Layout_Cliente after
		// capitalizing around underscores, then LayoutCliente, giving
		// RelatorioCarteirinhaLayoutCliente; LAYOUT_1 gives Layout1.
		String layoutCamelCase = StringUtils.remove(WordUtils.capitalizeFully(tipoLayout.name(), new char[] { '_' }), "_");
		return this.getClass().getSimpleName() + layoutCamelCase;
	}

	@Override
	protected void processaParametros() throws Exception {
	}

	@SuppressWarnings("unchecked")
	private void buscarDados(final Connection conexao, List<Map<String, Object>> dados, ResultSet resultSet)
			throws SQLException {

		final StringBuilder sqlLogoEmpresa = new StringBuilder();
		sqlLogoEmpresa.append(" SELECT IE.NUMINSCRICAOESTADUAL, M.LOGOTIPOMARCA, E.LOGRADOURO, M.DESCMARCA, E.BAIRRO, ");
		sqlLogoEmpresa.append(" C.NOMBCIUDAD, ES.NOMBESTADO, E.CEP, E.NUMTELEFONO, E.NUMERO, E.CNPJ ");
		sqlLogoEmpresa.append(" FROM MARCA M ");
		sqlLogoEmpresa.append(" INNER JOIN EMPRESA E ON M.EMPRESA_ID = E.EMPRESA_ID ");
		sqlLogoEmpresa.append(" INNER JOIN CIUDAD C ON E.CIUDAD_ID = C.CIUDAD_ID ");
		sqlLogoEmpresa.append(" INNER JOIN ESTADO ES ON ES.ESTADO_ID = C.ESTADO_ID ");
		sqlLogoEmpresa.append(" INNER JOIN INSCRICAO_ESTADUAL IE ON IE.EMPRESA_ID = E.EMPRESA_ID ");
		sqlLogoEmpresa.append(" WHERE M.EMPRESA_ID = :empresaId ");
		sqlLogoEmpresa.append(" AND C.ESTADO_ID = IE.ESTADO_ID ");
		sqlLogoEmpresa.append(" AND LOGOTIPOMARCA IS NOT NULL ");

		NamedParameterStatement stmt = new NamedParameterStatement(conexao, sqlLogoEmpresa.toString());
		// EMPRESA_ID must be in the parameters; it is converted through toString, so an Integer or
		// a numeric String both work, and a missing key throws NullPointerException.
		stmt.setInt("empresaId", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
		final ResultSet rset = stmt.executeQuery();

		// Only the first company row is used; if the query returns nothing, no customer rows are
		// added and the report has no data.
		if (rset.next()) {
			final InputStream blob = rset.getBinaryStream("LOGOTIPOMARCA");
			BufferedImage image = null;
			try {
				// The logo is decoded once and shared by every row; on IOException it is logged
				// and every row gets a null logo.
				image = ImageIO.read(blob);
			} catch (IOException e) {
				log.error("", e);
			}

			for (Cliente cliente : clientes) {
				// Skips customers with no discount ending after now, unless the layout is
				// LAYOUT_CLIENTE.
				if (!tipoLayout.equals(TipoLayout.LAYOUT_CLIENTE) && !validadeDescuentoValida(cliente)) {
					continue;
				}
				// Each customer gets a new map; preencherDadosEmpresa adds the company fields and
				// then appends the map to dados.
				Map<String, Object> dataResult = new HashMap<String, Object>();
				preencherDadosCliente(cliente, dataResult);
				preencherDadosEmpresa(dados, rset, image, dataResult);
			}
		}

		resultSet = rset;
	}

	/**
	 * Verifica se possui desconto válido
	 */
	private boolean validadeDescuentoValida(Cliente c) {
		// Returns true as soon as any discount has an end date later than the current moment; a
		// null or empty list gives false.
		boolean b = false;
		if (c.getLsClienteDescuento() != null && !c.getLsClienteDescuento().isEmpty()) {
			for (ClienteDescuento cd : c.getLsClienteDescuento()) {
				if (cd.getFecFin().after(Calendar.getInstance().getTime()))
					b = true;
			}
		}
		return b;
	}

	/**
	 * All company values come from the row rset currently points to, so the same company data is
	 * repeated on every customer row.
	 */
	private void preencherDadosEmpresa(List<Map<String, Object>> dados, final ResultSet rset, final BufferedImage image, Map<String, Object> dataResult) throws SQLException {
		dataResult.put("logomarca", image);
		dataResult.put("nomeEmpresa", rset.getString("DESCMARCA") != null ? rset.getString("DESCMARCA") : "");
		dataResult.put("enderecoEmpresa", construirStringEnderecoCompletoEmpresa(rset));
		dataResult.put("cepTelefoneEmpresa", construirStringCepTelefoneEmpresa(rset));
		dataResult.put("cnpjIEstadualEmpresa", contruirStringCnpjIEstadual(rset));
		// The city is followed by a comma so the template can append the date after it; a null
		// city gives an empty string.
		dataResult.put("local", rset.getString("NOMBCIUDAD") != null ? rset.getString("NOMBCIUDAD") + "," : "");
		dados.add(dataResult);
	}

	private void preencherDadosCliente(Cliente cliente, Map<String, Object> dataResult) {
		String numeroFidelidade = null;
		if (cliente.getListClienteFidelidadActivos() != null) {
			for (ClienteFidelidad clienteFidelidade : cliente.getListClienteFidelidadActivos()) {
				clienteFidelidade.getEmpresa().getEmpresaId().equals(cliente);
			}
		}
		
		// The card number comes only from the first active loyalty entry; with none, the field is
		// an empty string.
		if(cliente.getListClienteFidelidadActivos() != null && cliente.getListClienteFidelidadActivos().size() > 0)
			numeroFidelidade = cliente.getListClienteFidelidadActivos().get(0).getTarjetaFidelidad().getNumTarjeta().toString();
		dataResult.put("numeroCliente", numeroFidelidade != null ? numeroFidelidade : "");
		dataResult.put("nomeCliente", cliente.getNombcliente());

		// Only the first address is printed.
		if (cliente.getLsClienteDireccion() != null && cliente.getLsClienteDireccion().size() > 0) {
			ClienteDireccion clienteDireccion = cliente.getLsClienteDireccion().get(0);
			dataResult.put("enderecoCliente", construirStringEnderecoCompletoCliente(clienteDireccion));
		} else
			dataResult.put("enderecoCliente", "");

		if (cliente.getEscola() != null) {
			dataResult.put("escola", cliente.getEscola().getNombescola());
		} else
			dataResult.put("escola", "");

		// The validity starts at the first discount's end date and is raised to the latest end
		// date in the list; if the first entry is null, no date is shown.
		Date validadeDate = null;
		if (cliente.getLsClienteDescuento() != null && !cliente.getLsClienteDescuento().isEmpty() && cliente.getLsClienteDescuento().get(0) != null) {
			validadeDate = cliente.getLsClienteDescuento().get(0).getFecFin();
		}
		if (cliente.getLsClienteDescuento() != null) {
			for (ClienteDescuento cd : cliente.getLsClienteDescuento()) {
				if (validadeDate != null && cd.getFecFin().after(validadeDate)) {
					validadeDate = cd.getFecFin();
				}
			}
		}
		if (validadeDate != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			dataResult.put("validade", sdf.format(validadeDate));
		} else {
			dataResult.put("validade", "");
		}

		if (cliente.getLsClienteDescuento() != null && cliente.getLsClienteDescuento().size() > 0) {
			// Joins each discount's origin and destination as origin >> destination, separated by
			// commas, e.g. two discounts give A >> B,C >> D.
			StringBuilder trechosDescuento = new StringBuilder();
			for (ClienteDescuento clienteDescuento : cliente.getLsClienteDescuento()) {
				// In LAYOUT_2 the stop code is used unless the stop id is -1, in which case the
				// description is used, as in the other layouts.
				if (tipoLayout.equals(TipoLayout.LAYOUT_2)
						&& clienteDescuento.getOrigem().getParadaId().intValue() != -1)
					trechosDescuento.append(clienteDescuento.getOrigem().getCveparada());
				else
					trechosDescuento.append(clienteDescuento.getOrigem().getDescparada());
				trechosDescuento.append(" >> ");
				if (tipoLayout.equals(TipoLayout.LAYOUT_2)
						&& clienteDescuento.getDestino().getParadaId().intValue() != -1)
					trechosDescuento.append(clienteDescuento.getDestino().getCveparada());
				else
					trechosDescuento.append(clienteDescuento.getDestino().getDescparada());
				trechosDescuento.append(",");
			}
			// Drops the trailing comma after the last route; the list is known to be non-empty
			// here, so at least one comma exists.
			trechosDescuento.deleteCharAt(trechosDescuento.length() - 1);
			dataResult.put("trajeto", trechosDescuento.toString());
		} else
			dataResult.put("trajeto", "");

		preecherDataAtual(dataResult);
	}

	/**
	 * Calendar.MONTH is zero-based, so it indexes the Portuguese month names directly (0 is
	 * Janeiro).
	 */
	private void preecherDataAtual(Map<String, Object> dataResult) {
		Calendar calendarDataAtual = Calendar.getInstance();
		Integer diaAtual = calendarDataAtual.get(Calendar.DAY_OF_MONTH);
		Integer anoAtual = calendarDataAtual.get(Calendar.YEAR);

		String[] meses = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto", "Setembro",
				"Outubro", "Novembro", "Dezembro" };

		String mesAtual = meses[calendarDataAtual.get(Calendar.MONTH)];
		dataResult.put("dia", diaAtual.toString());
		dataResult.put("mes", mesAtual);
		dataResult.put("ano", anoAtual.toString());
	}

	/**
	 * Produces complement and street joined without a separator, then ", Nº number, BAIRRO
	 * district, city-state"; null parts become a single space, except the complement, which
	 * becomes empty.
	 */
	private String construirStringEnderecoCompletoCliente(final ClienteDireccion clienteDireccion) {
		StringBuilder enderecoCompletoCliente = new StringBuilder();
		enderecoCompletoCliente
				.append(clienteDireccion.getDesccallecomp() != null ? clienteDireccion.getDesccallecomp() : "");
		enderecoCompletoCliente.append("");
		enderecoCompletoCliente.append(clienteDireccion.getDesccalle() != null ? clienteDireccion.getDesccalle() : " ");
		enderecoCompletoCliente.append("");
		enderecoCompletoCliente.append(", Nº ");
		enderecoCompletoCliente
				.append(clienteDireccion.getNumexterior() != null ? clienteDireccion.getNumexterior() : " ");
		enderecoCompletoCliente.append(", BAIRRO ");
		enderecoCompletoCliente
				.append(clienteDireccion.getDesccolonia() != null ? clienteDireccion.getDesccolonia() : " ");
		enderecoCompletoCliente.append(", ");
		enderecoCompletoCliente.append(clienteDireccion.getDesciudad() != null ? clienteDireccion.getDesciudad() : " ");
		enderecoCompletoCliente.append("-");
		enderecoCompletoCliente.append(clienteDireccion.getDesestado() != null ? clienteDireccion.getDesestado() : " ");
		return enderecoCompletoCliente.toString();
	}

	/**
	 * String.format prints a null column as the text null.
	 */
	private String contruirStringCnpjIEstadual(final ResultSet rset) throws SQLException {
		final String cnpj = rset.getString("CNPJ");
		final String inscEstadual = rset.getString("NUMINSCRICAOESTADUAL");
		return String.format("CNPJ %s - Inscr. Estadual %s", cnpj, inscEstadual);
	}

	private String construirStringCepTelefoneEmpresa(final ResultSet rset) throws SQLException {
		final String cep = rset.getString("CEP");
		final String fone = rset.getString("NUMTELEFONO");
		return String.format("CEP %s - Fone %s", cep, fone);
	}

	/**
	 * Produces "street, number - district - city - state" from the company row.
	 */
	private String construirStringEnderecoCompletoEmpresa(final ResultSet rset) throws SQLException {
		final String logradouro = rset.getString("LOGRADOURO");
		final String numero = rset.getString("NUMERO");
		final String bairro = rset.getString("BAIRRO");
		final String ciudad = rset.getString("NOMBCIUDAD");
		final String estado = rset.getString("NOMBESTADO");
		return String.format("%s, %s - %s - %s - %s", logradouro, numero, bairro, ciudad, estado);
	}
}
