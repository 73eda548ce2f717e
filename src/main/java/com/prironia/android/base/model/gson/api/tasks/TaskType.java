/*
 * Models one task type read from JSON: naming, ownership and audit strings, a set of boxed flags,
 * a sort position, an optional follow-up rule and a list of excluded locations. Gson fills it
 * through the annotated JSON keys, and it moves between Android components either by Java
 * serialization or as a Parcel. writeToParcel and the Parcel constructor walk the fields in one
 * fixed order, with the nested FollowupTask handed to its own Parcelable code; CREATOR is what
 * Android calls to rebuild an instance from that stream.
 */
package com.prironia.android.base.model.gson.api.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskType implements Serializable, Parcelable {

    /**
     * Kept as the raw string from JSON; no date parsing happens here.
     */
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("subTaskType")
    @Expose
    private String subTaskType;
    /**
     * Starts as an empty list when built with the no-args constructor, so it is non-null unless a
     * setter, Gson or the Parcel path replaces it with null. Elements are untyped: through Gson
     * they become whatever the JSON holds, such as strings, numbers as Double, booleans, maps or
     * lists.
     */
    @SerializedName("excludeLocations")
    @Expose
    private List<Object> excludeLocations = new ArrayList<Object>();
    /**
     * Null when the JSON carries no followupTask; the Parcel path writes a null marker for it and
     * reads it back as null.
     */
    @SerializedName("followupTask")
    @Expose
    private FollowupTask followupTask;
    /**
     * This and the other Boolean fields are boxed, so an absent JSON key leaves null; callers must
     * check for null before unboxing.
     */
    @SerializedName("isBillable")
    @Expose
    private Boolean isBillable;
    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;
    /**
     * Boxed Integer, so a missing order is null rather than 0; writeValue and readValue keep that
     * distinction across a Parcel.
     */
    @SerializedName("sortOrder")
    @Expose
    private Integer sortOrder;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("locationId")
    @Expose
    private String locationId;
    /**
     * Held as a string, not a number or enum, exactly as the JSON gives it.
     */
    @SerializedName("default_priority")
    @Expose
    private String defaultPriority;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("request_photo")
    @Expose
    private Boolean requestPhoto;
    @SerializedName("default_to_pool")
    @Expose
    private Boolean defaultToPool;
    @SerializedName("dynamic_data_type")
    @Expose
    private String dynamicDataType;
    @SerializedName("isServiceType")
    @Expose
    private Boolean isServiceType;
    @SerializedName("isGlobal")
    @Expose
    private Boolean isGlobal;
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;
    /**
     * Read from the JSON key _id; the explicit Expose arguments match the annotation's defaults,
     * so it behaves like every other field here.
     */
    @SerializedName("_id")
    @Expose(serialize = true, deserialize = true)
    private String id;
    /**
     * Has no SerializedName, so with Gson's default naming its JSON key is the field name,
     * subtype; it is separate from subTaskType and both are parcelled.
     */
    @Expose
    private String subtype;

    /**
     * No args constructor for use in serialization
     */
    public TaskType() {
    }

    /**
     * Read order must mirror writeToParcel field for field: id, created, subTaskType, subtype,
     * followupTask, the remaining strings, then the boxed values and excludeLocations. A mismatch
     * silently puts values into the wrong
     * fields.
     */
    protected TaskType(Parcel in) {
        this.id = in.readString();
        this.created = in.readString();
        this.subTaskType = in.readString();
        this.subtype = in.readString();
        // The class loader lets readParcelable locate FollowupTask's CREATOR; a null marker
        // written for a missing follow-up comes back as null.
        this.followupTask = in.readParcelable(
                com.prironia.android.base.model.gson.api.tasks.FollowupTask.class.getClassLoader());
        this.updatedBy = in.readString();
        this.dynamicDataType = in.readString();
        this.createdBy = in.readString();
        this.locationId = in.readString();
        this.defaultPriority = in.readString();
        this.description = in.readString();
        this.name = in.readString();
        // readValue returns an Object tagged by writeValue, so the cast matches what was written;
        // a null written there reads back as null.
        this.isBillable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.requestPhoto = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.defaultToPool = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isServiceType = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isGlobal = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readArrayList builds a new ArrayList using this class loader for any element classes; if
        // writeList was given null it returns null, so excludeLocations can be null after
        // unparcelling.
        this.excludeLocations = in.readArrayList(TaskType.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first in a fixed sequence that the Parcel constructor repeats; inserting a
        // field here means inserting its read at the same point there.
        dest.writeString(this.id);
        dest.writeString(this.created);
        dest.writeString(this.subTaskType);
        dest.writeString(this.subtype);
        // Writes the nested class name and then the FollowupTask's own fields, or a null marker
        // when there is no follow-up.
        dest.writeParcelable(this.followupTask, flags);
        dest.writeString(this.updatedBy);
        dest.writeString(this.dynamicDataType);
        dest.writeString(this.createdBy);
        dest.writeString(this.locationId);
        dest.writeString(this.defaultPriority);
        dest.writeString(this.description);
        dest.writeString(this.name);
        // writeValue prefixes each boxed value with a type tag, so nulls survive the round trip.
        dest.writeValue(this.isBillable);
        dest.writeValue(this.sortOrder);
        dest.writeValue(this.requestPhoto);
        dest.writeValue(this.defaultToPool);
        dest.writeValue(this.isServiceType);
        dest.writeValue(this.isGlobal);
        dest.writeValue(this.isActive);
        // Each element goes through writeValue, so elements must be types a Parcel can write, such
        // as strings, boxed numbers, maps and lists; any other element makes this call throw.
        dest.writeList(this.excludeLocations);
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are in the written data.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild TaskType instances and arrays
     * of them from a Parcel.
     */
    public static final Parcelable.Creator<TaskType> CREATOR =
            new Parcelable.Creator<TaskType>() {
        @Override
        public TaskType createFromParcel(Parcel in) {
            return new TaskType(in);
        }

        @Override
        public TaskType[] newArray(int size) {
            return new TaskType[size];
        }
    };

    /**
     *
     * @return
     * The created
     */
    public String getCreated() {
        return created;
    }

    /**
     *
     * @param created
     * The created
     */
    public void setCreated(String created) {
        this.created = created;
    }

    public TaskType withCreated(String created) {
        this.created = created;
        return this;
    }

    /**
     *
     * @return
     * The subTaskType
     */
    public String getSubTaskType() {
        return subTaskType;
    }

    /**
     *
     * @param subTaskType
     * The subTaskType
     */
    public void setSubTaskType(String subTaskType) {
        this.subTaskType = subTaskType;
    }

    public TaskType withSubTaskType(String subTaskType) {
        this.subTaskType = subTaskType;
        return this;
    }

    /**
     *
     * @return
     * The excludeLocations
     */
    public List<Object> getExcludeLocations() {
        // Returns the stored list itself, not a copy, so changes by the caller alter this object.
        return excludeLocations;
    }

    /**
     *
     * @param excludeLocations
     * The excludeLocations
     */
    public void setExcludeLocations(List<Object> excludeLocations) {
        // Keeps the caller's list by reference; passing null replaces the empty default with null.
        this.excludeLocations = excludeLocations;
    }

    /**
     * Like the other with methods, changes this object in place and returns it for chaining.
     */
    public TaskType withExcludeLocations(List<Object> excludeLocations) {
        this.excludeLocations = excludeLocations;
        return this;
    }

    /**
     *
     * @return
     * The followupTask
     */
    public FollowupTask getFollowupTask() {
        return followupTask;
    }

    /**
     *
     * @param followupTask
     * The followupTask
     */
    public void setFollowupTask(FollowupTask followupTask) {
        this.followupTask = followupTask;
    }

    /**
     * Stores the given FollowupTask itself; later edits to it show through this task type and in
     * anything parcelled afterward.
     */
    public TaskType withFollowupTask(FollowupTask followupTask) {
        this.followupTask = followupTask;
        return this;
    }

    /**
     *
     * @return
     * The isBillable
     */
    public Boolean getIsBillable() {
        return isBillable;
    }

    /**
     *
     * @param isBillable
     * The isBillable
     */
    public void setIsBillable(Boolean isBillable) {
        this.isBillable = isBillable;
    }

    public TaskType withIsBillable(Boolean isBillable) {
        this.isBillable = isBillable;
        return this;
    }

    /**
     *
     * @return
     * The updatedBy
     */
    public String getUpdatedBy() {
        return updatedBy;
    }

    /**
     *
     * @param updatedBy
     * The updatedBy
     */
    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public TaskType withUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
        return this;
    }

    /**
     *
     * @return
     * The sortOrder
     */
    public Integer getSortOrder() {
        return sortOrder;
    }

    /**
     *
     * @param sortOrder
     * The sortOrder
     */
    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Accepts null; writeToParcel and Java serialization both carry a null order as null.
     */
    public TaskType withSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    /**
     *
     * @return
     * The createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     *
     * @param createdBy
     * The createdBy
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public TaskType withCreatedBy(String createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    /**
     *
     * @return
     * The locationId
     */
    public String getLocationId() {
        return locationId;
    }

    /**
     *
     * @param locationId
     * The locationId
     */
    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public TaskType withLocationId(String locationId) {
        this.locationId = locationId;
        return this;
    }

    /**
     *
     * @return
     * The defaultPriority
     */
    public String getDefaultPriority() {
        return defaultPriority;
    }

    /**
     *
     * @param defaultPriority
     * The default_priority
     */
    public void setDefaultPriority(String defaultPriority) {
        this.defaultPriority = defaultPriority;
    }

    public TaskType withDefaultPriority(String defaultPriority) {
        this.defaultPriority = defaultPriority;
        return this;
    }

    /**
     *
     * @return
     * The description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @param description
     * The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public TaskType withDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

    public TaskType withName(String name) {
        this.name = name;
        return this;
    }

    /**
     *
     * @return
     * The requestPhoto
     */
    public Boolean getRequestPhoto() {
        return requestPhoto;
    }

    /**
     *
     * @param requestPhoto
     * The request_photo
     */
    public void setRequestPhoto(Boolean requestPhoto) {
        this.requestPhoto = requestPhoto;
    }

    public TaskType withRequestPhoto(Boolean requestPhoto) {
        this.requestPhoto = requestPhoto;
        return this;
    }

    /**
     *
     * @return
     * The defaultToPool
     */
    public Boolean getDefaultToPool() {
        return defaultToPool;
    }

    /**
     *
     * @param defaultToPool
     * The default_to_pool
     */
    public void setDefaultToPool(Boolean defaultToPool) {
        this.defaultToPool = defaultToPool;
    }

    public TaskType withDefaultToPool(Boolean defaultToPool) {
        this.defaultToPool = defaultToPool;
        return this;
    }

    /**
     *
     * @return
     * The dynamicDataType
     */
    public String getDynamicDataType() {
        return dynamicDataType;
    }

    /**
     *
     * @param dynamicDataType
     * The dynamic_data_type
     */
    public void setDynamicDataType(String dynamicDataType) {
        this.dynamicDataType = dynamicDataType;
    }

    public TaskType withDynamicDataType(String dynamicDataType) {
        this.dynamicDataType = dynamicDataType;
        return this;
    }

    /**
     *
     * @return
     * The isServiceType
     */
    public Boolean getIsServiceType() {
        return isServiceType;
    }

    /**
     *
     * @param isServiceType
     * The isServiceType
     */
    public void setIsServiceType(Boolean isServiceType) {
        this.isServiceType = isServiceType;
    }

    public TaskType withIsServiceType(Boolean isServiceType) {
        this.isServiceType = isServiceType;
        return this;
    }

    /**
     *
     * @return
     * The isGlobal
     */
    public Boolean getIsGlobal() {
        return isGlobal;
    }

    /**
     *
     * @param isGlobal
     * The isGlobal
     */
    public void setIsGlobal(Boolean isGlobal) {
        this.isGlobal = isGlobal;
    }

    public TaskType withIsGlobal(Boolean isGlobal) {
        this.isGlobal = isGlobal;
        return this;
    }

    /**
     *
     * @return
     * The isActive
     */
    public Boolean getIsActive() {
        // Null when the JSON had no isActive key, so a null check comes before treating it as true
        // or false.
        return isActive;
    }

    /**
     *
     * @param isActive
     * The isActive
     */
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public TaskType withIsActive(Boolean isActive) {
        this.isActive = isActive;
        return this;
    }

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The _id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Replaces the id in place; it does not clone the object, so every holder of this reference
     * sees the new id.
     */
    public TaskType withId(String id) {
        this.id = id;
        return this;
    }

    /**
     *
     * @return
     * The subtype
     */
    public String getSubtype() {
        return subtype;
    }

    /**
     *
     * @param subtype
     * The subtype
     */
    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    /**
     * Sets only subtype; subTaskType keeps its own value.
     */
    public TaskType withSubtype(String subtype) {
        this.subtype = subtype;
        return this;
    }

}
