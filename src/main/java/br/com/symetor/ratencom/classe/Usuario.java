/*
 * Holds one user record as read from or written to JSON with Gson. Each field carries a
 * @SerializedName whose key comes from the nested Usuarios constants, so the JSON keys and the
 * COLUNAS list are spelled in one place. JsonUsuario wraps a root object whose "usuarios" key
 * holds an array of these records, and getUsuarios hands that array to the caller. The getters and
 * setters only store and return values, with no checking or conversion.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Classe responsável por mapear a entidade 'usuario'.
 */
public class Usuario implements Serializable {

    /**
     * Gson matches keys case-sensitively, so the mixed spellings here, such as "CodRegistro"
     * beside "id", must match the JSON text exactly.
     */
    @SerializedName(Usuarios.CODREGISTRO)
    private String codRegistro;
    /**
     * Primitive int: when the JSON lacks this key the field keeps the default 0, which looks the
     * same as an explicit 0. The three int flags below behave the same way.
     */
    @SerializedName(Usuarios.ID)
    private int id;
    @SerializedName(Usuarios.PASSWORD)
    private String password;
    /**
     * Timestamp extends java.util.Date, so its JSON text goes through the date handling of
     * whichever Gson instance reads or writes the record.
     */
    @SerializedName(Usuarios.LAST_LOGIN)
    private Timestamp lastLogin;
    @SerializedName(Usuarios.IS_SUPERUSER)
    private int isSuperuser;
    @SerializedName(Usuarios.USERNAME)
    private String username;
    @SerializedName(Usuarios.FIRST_NAME)
    private String firstName;
    @SerializedName(Usuarios.LAST_NAME)
    private String lastName;
    @SerializedName(Usuarios.EMAIL)
    private String email;
    @SerializedName(Usuarios.IS_STAFF)
    private int isStaff;
    @SerializedName(Usuarios.IS_ACTIVE)
    private int isActive;
    @SerializedName(Usuarios.DATE_JOINED)
    private Timestamp dateJoined;
    @SerializedName(Usuarios.CODEMPRESA)
    private String codEmpresa;
    @SerializedName(Usuarios.CODTECNICO)
    private String codTecnico;
    /**
     * Kept as a String, so this value is carried through unparsed and unchecked.
     */
    @SerializedName(Usuarios.ULTIMA_DATA_ATUALIZACAO)
    private String ultimaDataAtualizacao;

    /**
     * Classe para espelhar o objeto retornado do Json
     */
    public static class JsonUsuario {
        /**
         * For a root like {"usuarios": [ ... ]} Gson fills this array. When the key is absent it
         * stays null, and getUsuarios then returns null rather than an empty array.
         */
        @SerializedName("usuarios")
        private Usuario[] usuarios;

        public Usuario[] getUsuarios() {
            return usuarios;
        }
    }

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Timestamp getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(Timestamp lastLogin) {
        this.lastLogin = lastLogin;
    }

    public int getIsSuperuser() {
        return isSuperuser;
    }

    public void setIsSuperuser(int isSuperuser) {
        this.isSuperuser = isSuperuser;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIsStaff() {
        return isStaff;
    }

    public void setIsStaff(int isStaff) {
        this.isStaff = isStaff;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public Timestamp getDateJoined() {
        return dateJoined;
    }

    public void setDateJoined(Timestamp dateJoined) {
        this.dateJoined = dateJoined;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getCodTecnico() {
        return codTecnico;
    }

    public void setCodTecnico(String codTecnico) {
        this.codTecnico = codTecnico;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    /**
     * Holds the JSON key names used by the annotations above. Annotation values must be
     * compile-time constants, so these are static final Strings.
     */
    public static final class Usuarios {

        public static final String CODREGISTRO = "CodRegistro";
        public static final String ID = "id";
        public static final String PASSWORD = "password";
        public static final String LAST_LOGIN = "last_login";
        public static final String IS_SUPERUSER = "is_superuser";
        public static final String USERNAME = "username";
        public static final String FIRST_NAME = "first_name";
        public static final String LAST_NAME = "last_name";
        public static final String EMAIL = "email";
        public static final String IS_STAFF = "is_staff";
        public static final String IS_ACTIVE = "is_active";
        public static final String DATE_JOINED = "date_joined";
        public static final String CODEMPRESA = "CodEmpresa";
        public static final String CODTECNICO = "CodTecnico";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        /**
         * Lists the same fifteen keys in the order the fields are declared. A key added above is
         * not in this list until it is appended here too.
         */
        public static final String[] COLUNAS = {
                CODREGISTRO, ID, PASSWORD, LAST_LOGIN, IS_SUPERUSER, USERNAME, FIRST_NAME,
                LAST_NAME, EMAIL, IS_STAFF, IS_ACTIVE, DATE_JOINED, CODEMPRESA, CODTECNICO,
                ULTIMA_DATA_ATUALIZACAO};
    }
}
