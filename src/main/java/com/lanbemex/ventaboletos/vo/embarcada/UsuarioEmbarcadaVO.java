package com.lanbemex.ventaboletos.vo.embarcada;

/**
 * User who may operate an embarcada sale device, as read by the user queries (usuarioId, nome,
 * cveusuario, senha, email). Equality is based on usuarioId alone, so the same user read by
 * different queries matches.
 */
public class UsuarioEmbarcadaVO {

	private Long usuarioId;

	private String nome;

	private String cveusuario;

	private String senha;

	private String email;

	public Long getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Long usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCveusuario() {
		return cveusuario;
	}

	public void setCveusuario(String cveusuario) {
		this.cveusuario = cveusuario;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Users without an id all hash to 31 and equal each other, so a HashSet keeps only one of
		// them. Id 7 hashes to 31 + 7 = 38.
		result = prime * result + ((usuarioId == null) ? 0 : usuarioId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because this uses getClass() rather than instanceof, an instance of a subclass never
		// equals a plain UsuarioEmbarcadaVO, even with the same usuarioId.
		if (getClass() != obj.getClass())
			return false;
		UsuarioEmbarcadaVO other = (UsuarioEmbarcadaVO) obj;
		if (usuarioId == null) {
			if (other.usuarioId != null)
				return false;
		} else if (!usuarioId.equals(other.usuarioId))
			return false;
		return true;
	}

}
